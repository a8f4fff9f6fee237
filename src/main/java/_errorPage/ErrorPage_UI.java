/*
 * Builds the error screen as four centred text lines stacked in one inset container, and keeps the
 * last line as errorText so ErrorPage can replace its placeholder.
 */
package _errorPage;

import com.QualeTra.Snapsy.GfxResMain;
import com.QualeTra.Snapsy.Units;
import com.QualeTra.Snapsy.Vars;

import library.UI.ObjUIContainer;
import library.UI.ObjUIText;

public class ErrorPage_UI {
	
	public static ObjUIContainer container;
	public static ObjUIText errorText;
	
	public static void init() {
		// Total height of the four-line block: the cap heights of the lines plus the same gaps
		// used below (20pt, then the small font's line height minus its cap height, then 20pt
		// again).
		float allElementsheight = GfxResMain.normalFontBold.getCapHeight() + Units.unit_20pt + GfxResMain.smallFontLight.getCapHeight() +
								  GfxResMain.smallFontLight.getLineHeight() - GfxResMain.smallFontLight.getCapHeight() + GfxResMain.smallFontLight.getCapHeight() +
								  Units.unit_20pt + GfxResMain.smallFontBold.getCapHeight();
		// The container is inset 8% of the width and 9% of the height on each side, so with
		// sW=1000 it starts at x=80 and is 840 wide.
		container = new ObjUIContainer(Vars.sW*0.08f, Vars.sH*0.09f, (int)(Vars.sW - Vars.sW*0.16f), (int)(Vars.sH - Vars.sH*0.18f), true);
		container.addTextItem(GfxResMain.normalFontBold, 0, 0, "Ooops");
		container.getLastAddedText().x = container.xDef + container.widthDef/2 - container.getLastAddedText().width/2;
		// Every line gets the same vertical shift so the whole block, not each line, is centred in
		// the container; the x line before it centres the line horizontally.
		container.getLastAddedText().y -= (container.heightDef/2 - allElementsheight/2);
		container.addTextItem(GfxResMain.smallFontLight, 0, ObjUIContainer.prevBtEdge + Units.unit_20pt, "Looks like something went wrong.");
		container.getLastAddedText().x = container.xDef + container.widthDef/2 - container.getLastAddedText().width/2;
		container.getLastAddedText().y -= (container.heightDef/2 - allElementsheight/2);
		container.addTextItem(GfxResMain.smallFontLight, 0, ObjUIContainer.prevBtEdge + GfxResMain.smallFontLight.getLineHeight() - GfxResMain.smallFontLight.getCapHeight(), "Contact us and we will try to fix it.");
		container.getLastAddedText().x = container.xDef + container.widthDef/2 - container.getLastAddedText().width/2;
		container.getLastAddedText().y -= (container.heightDef/2 - allElementsheight/2);
		container.addTextItem(GfxResMain.smallFontBold, 0, ObjUIContainer.prevBtEdge + Units.unit_20pt, "Error: 000 - blank");
		container.getLastAddedText().x = container.xDef + container.widthDef/2 - container.getLastAddedText().width/2;
		container.getLastAddedText().y -= (container.heightDef/2 - allElementsheight/2);
		// The placeholder line is kept so callErrorScreen can overwrite it with the real error
		// text.
		errorText = container.getLastAddedText();
	}
}
