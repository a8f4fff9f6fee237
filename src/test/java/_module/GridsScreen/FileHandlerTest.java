/*
 * Saves pack 3 over its existing file and points the loader's file list at the saved copy. A fresh
 * pack loaded from that copy must match the original in points, polygon vertices, shades, square
 * view, camera position and shade steps.
 */
package _module.GridsScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.QualeTra.Snapsy.Drive;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class FileHandlerTest {

	@Test
	public void aGridSavedOnTheWideScreenLoadsBackAsItWas() throws Exception {
		Phone.start();
		// fan: square view on, 16 shade steps.
		ObjGridPack saved = ObjGridPack.packs.get(3);
		saved.loadDataOnlyFromFile();
		// saveGridToExistingFile returns true on a successful write.
		assertTrue(FileHandler.saveGridToExistingFile(saved));

		// The loader reads the pack's file in the grid list, so that entry is pointed at the copy.
		FileHandle[] files = (FileHandle[]) Drive.field(FileHandler.class.getName(), "files");
		assertEquals("fan", files[3].nameWithoutExtension());
		// The saved copy lives at Snapsy/grids/fan.gri in local storage.
		files[3] = Gdx.files.local("Snapsy/grids/fan.gri");
		// A new pack with the same sprite and index 3 reads whatever file files[3] now names.
		ObjGridPack loaded = new ObjGridPack(saved.sprite, 3);
		loaded.loadDataOnlyFromFile();

		assertEquals(saved.sourcePoints.length, loaded.sourcePoints.length);
		// Points and vertices may differ by 0.01 after the round trip; shades and camera position
		// must match exactly.
		for (int i = 0; i < saved.sourcePoints.length; i++) assertArrayEquals(saved.sourcePoints[i], loaded.sourcePoints[i], 0.01f);
		assertEquals(saved.polygons.size, loaded.polygons.size);
		for (int i = 0; i < saved.polygons.size; i++) {
			assertArrayEquals(saved.polygons.get(i).getVertices_lowPerformance(), loaded.polygons.get(i).getVertices_lowPerformance(), 0.01f);
		}
		assertArrayEquals(saved.shades, loaded.shades, 0f);
		assertTrue(loaded.isSquareViewOn);
		assertEquals(saved.cameraPosRatio, loaded.cameraPosRatio, 0f);
		assertEquals(16, loaded.shadeSteps);
	}
}
