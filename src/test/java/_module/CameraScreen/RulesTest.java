/*
 * Checks two rules on the grid screen. Shades map to steps with the lightest first, and the steps
 * group into lists of polygon indices. Touch input is flipped to bottom-up y and refused while a
 * transition runs.
 */
package _module.CameraScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import _module.GridsScreen.ObjGridPack;
import _module.HelpGuide.HelpGuideMain;

import com.QualeTra.Snapsy.Drive;
import com.QualeTra.Snapsy.Vars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void shadesGroupIntoStepsLightestFirstAndTouchesFlipAndWaitForTransitions() throws Exception {
		Phone phone = Drive.startAtGridSelect();
		Drive.closeGuide(phone);

		ObjGridPack pack = ObjGridPack.packs.get(0);
		pack.shades = new float[] {1f, 0.6f, 0f, 0.5f, 0.74f};
		// Worked example with 4 steps: shade 1 goes to step 0, 0.74 and 0.6 go to step 1, 0.5 to
		// step 2 and 0 to step 3, giving {0, 1, 3, 2, 1}.
		int[] steps = pack.getShadesAsOrderedNumbers(4);
		assertArrayEquals(new int[] {0, 1, 3, 2, 1}, steps);
		// Group i lists, in index order, the polygons whose step is i; polygons 1 and 4 share step
		// 1.
		Array<Array<Integer>> groups = UtilsLocal.getIndexPointers(steps, 4);
		assertEquals(4, groups.size);
		assertEquals("[0]", groups.get(0).toString());
		assertEquals("[1, 4]", groups.get(1).toString());
		assertEquals("[3]", groups.get(2).toString());
		assertEquals("[2]", groups.get(3).toString());

		// libGDX counts y down from the top: Back is 675 px down, Info (its mirror) 403 px down.
		InputProcessor input = Gdx.input.getInputProcessor();
		// Back starts the slide to About, which sets touchingDisabledGlobal for the length of the
		// transition.
		assertTrue(input.touchDown(207, 675, 0, 0));
		assertTrue(Vars.touchingDisabledGlobal);
		assertTrue((Boolean) Drive.field("_module.GridsScreen._MainMode_GridsScreen", "aboutScreenMode"));
		// While touches are disabled, each handler returns false and the Info tap below is
		// ignored.
		assertFalse(input.touchUp(207, 675, 0, 0));
		assertFalse(input.touchDown(207, 403, 0, 0));
		assertFalse(input.touchDragged(207, 403, 0));
		// Once the transition has run, the grid guide is no longer running.
		phone.run(600);
		assertFalse(HelpGuideMain.running);
	}
}
