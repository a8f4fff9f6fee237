package com.QualeTra.Snapsy;

import static org.junit.Assert.assertTrue;

import _module.CameraScreen.Transition_betw_gridSetup_and_camera;
import _module.CameraScreen._MainMode_CameraScreen_UI;
import _module.GridsScreen._MainMode_GridsScreen_UI;
import _module.HelpGuide.HelpGuideMain;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import library.UI.ObjUIButton;
import library.UI.ObjUIListItem_Type_Grids;
import phone.Phone;

/** Ways through Snapsy's screens that the tests share. */
public class Drive {

	/**
	 * Starts Snapsy and taps through the intro as soon as it takes touches. The tap alone must
	 * start the slide, well before the intro's 1.3 s timer could.
	 */
	public static Phone startAtGridSelect() throws Exception {
		Phone phone = Phone.start();
		waitFor(phone, () -> !Vars.touchingDisabledGlobal, 3000);
		phone.down(960, 540);
		phone.up(960, 540);
		assertTrue("a tap slides to grid select", (Boolean) field("_module.GridsScreen._MainMode_GridsScreen", "gridSelectMode"));
		waitFor(phone, () -> HelpGuideMain.running && !Vars.touchingDisabledGlobal, 3000);
		return phone;
	}

	/** The guide's Continue reaches over the whole screen. */
	public static void closeGuide(Phone phone) {
		waitFor(phone, () -> !Vars.touchingDisabledGlobal, 2000);
		phone.tap(960, 940);
		waitFor(phone, () -> !HelpGuideMain.running, 2000);
	}

	/**
	 * From the grid list: selects list item, then the Shutter fades to the camera screen. The
	 * camera guide, shown on the first entry, is left open.
	 */
	public static void enterCamera(Phone phone, int item) {
		Sprite sprite = ((ObjUIListItem_Type_Grids) _MainMode_GridsScreen_UI.layerList.items.get(item)).sprite;
		phone.tap(sprite.getX() + sprite.getWidth() / 2, Phone.HEIGHT - (sprite.getY() + sprite.getHeight() / 2));
		tap(phone, _MainMode_GridsScreen_UI.fullScreen.buttons.get(2));
		waitFor(phone, () -> Snapsy.mode != Snapsy.GRIDSETUP && !Transition_betw_gridSetup_and_camera.running, 3000);
	}

	/** Starts Snapsy and goes to the camera screen for list item, with both guides closed. */
	public static Phone startInCamera(int item) throws Exception {
		Phone phone = startAtGridSelect();
		closeGuide(phone);
		enterCamera(phone, item);
		closeGuide(phone);
		return phone;
	}

	/** Holds the camera screen's Shutter down until the condition holds. */
	public static void holdShutter(Phone phone, BooleanSupplier until) {
		ObjUIButton shutter = _MainMode_CameraScreen_UI.fullScreen.buttons.get(0);
		float x = shutter.x + shutter.width / 2, y = Phone.HEIGHT - (shutter.y + shutter.height / 2);
		phone.down(x, y);
		waitFor(phone, until, 5000);
		phone.up(x, y);
	}

	public static void tap(Phone phone, ObjUIButton button) {
		phone.tap(button.x + button.width / 2, Phone.HEIGHT - (button.y + button.height / 2));
	}

	public static void waitFor(Phone phone, BooleanSupplier condition, int ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			phone.frame();
		}
	}

	/** Reads a field that the app's own code keeps package-private; target is an object or a class name. */
	public static Object field(Object target, String name) throws Exception {
		Class<?> type = target instanceof String ? Class.forName((String) target) : target.getClass();
		Field field = null;
		for (Class<?> c = type; field == null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) field = f;
		}
		field.setAccessible(true);
		return field.get(target instanceof String ? null : target);
	}
}
