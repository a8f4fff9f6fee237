/*
 * Starts at grid select with the guide closed, then checks that the grid list holds one item per
 * grid file in the same order as the packs, that a drag scrolls it and that a tap on an item
 * selects it.
 */
package _module.GridsScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.QualeTra.Snapsy.Drive;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

import library.UI.ObjUIList;
import library.UI.ObjUIListItem_Type_Grids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class GridListTest {

	@Test
	public void everyShippedGridIsAnItemThatScrollsAndSelects() throws Exception {
		Phone phone = Drive.startAtGridSelect();
		Drive.closeGuide(phone);
		ObjUIList list = _MainMode_GridsScreen_UI.layerList;

		// Counts the files under grids/ whose names end in gri, so the list must match the files,
		// not only the fixed ten.
		int grids = Gdx.files.internal("grids/").list("gri").length;
		assertEquals(10, grids);
		assertEquals(grids, list.items.size);
		for (int i = 0; i < grids; i++) assertEquals(ObjGridPack.packs.get(i).sprite, item(list, i));

		float firstRowY = item(list, 0).getY();
		// An upward drag of 600 screen pixels; the first item's y must then differ from before by
		// more than 1.
		phone.drag(928, 900, 928, 300);
		assertNotEquals(firstRowY, item(list, 0).getY(), 1f);

		Sprite fifth = item(list, 4);
		// Sprite y counts from the bottom and touch y from the top, so the centre's y is flipped
		// against the screen height.
		phone.tap(fifth.getX() + fifth.getWidth() / 2, Phone.HEIGHT - (fifth.getY() + fifth.getHeight() / 2));
		assertEquals(4, list.currentlySelectedItem);
	}

	static Sprite item(ObjUIList list, int i) {
		return ((ObjUIListItem_Type_Grids) list.items.get(i)).sprite;
	}
}
