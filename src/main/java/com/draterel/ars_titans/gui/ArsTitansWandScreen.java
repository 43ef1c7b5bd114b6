/*
 * Builds a three-column screen for choosing and tuning titan abilities: a centred list of ability
 * buttons with Reset and Clear, a preview panel showing the previewed ability's name, description
 * and a Select Ability button, and a column of sliders and checkboxes for that ability's custom
 * properties. Every change of preview, selection or property value goes through refreshScreen,
 * which calls m_169413_ and then m_7856_, so all widgets and layout fields are rebuilt from the
 * current state. Selections go to the server as SelectTitanAbilityC2SPacket. Property edits are
 * written back into the TitanAbility objects and the whole list is sent in
 * UpdateTitanAbilitiesC2SPacket. The three columns are laid out in order, each reading the x
 * position stored by the one before.
 */
package com.draterel.ars_titans.gui;

import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.SelectTitanAbilityC2SPacket;
import com.draterel.ars_titans.networking.packets.UpdateTitanAbilitiesC2SPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ForgeSlider;

import org.jetbrains.annotations.NotNull;

public class ArsTitansWandScreen extends Screen {

    /**
     * Horizontal gap in pixels added after the ability column and again after the preview panel
     * when column positions are computed.
     */
    int sectionSpacing = 30;
    /**
     * The caller's list; property edits change its elements in place, and the whole list is what
     * sendAbilitiesToServer sends.
     */
    ArrayList<TitanAbility> abilities;
    /**
     * The ability marked with the arrow; only the constructor and selectTitanAbility change it,
     * and it is matched to buttons by name rather than by reference.
     */
    TitanAbility selectedAbility;

    int previewPanelTopOffset;
    int previewPanelWidth;
    int previewPanelHeight;
    int propertyInputWidth;

    /**
     * Left x of the custom-property column, set by setupPreviewPanel as abilityColumnEnd +
     * previewPanelWidth + sectionSpacing.
     */
    int previewPanelEnd;


    public ArsTitansWandScreen(Component pTitle, String selectedAbilityName, ArrayList<TitanAbility> abilities) {
        super(pTitle);
        this.abilities = abilities;
        // With an empty list or no name, both selectedAbility and previewedAbility stay null, so
        // the preview panel draws nothing and no property widgets are built.
        if (abilities.isEmpty() || selectedAbilityName == null) return;


        TitanAbility selectedAbilityFound = null;
        // The first ability whose name matches wins; if none matches, nothing is marked or
        // previewed.
        for (TitanAbility ability : abilities) {
            if (ability.name.equals(selectedAbilityName)){
                selectedAbilityFound = ability;
                break;
            }
        }

        if (selectedAbilityFound != null) {
            previewedAbility = selectedAbilityFound; //defaults to the selected ability, but can be changed through screen
            this.selectedAbility = selectedAbilityFound;
        }

    }

    /**
     * Layout sizes are set before the builders run because createAbilityButtons already uses
     * previewPanelWidth and propertyInputWidth to centre the whole layout. The three builders must
     * run in this order, since each reads the column edge stored by the one before.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        previewPanelWidth = 150;
        previewPanelHeight = 100;
        propertyInputWidth = 100;

        // Centres the 100-pixel preview panel vertically against f_96544_; with f_96544_ = 240
        // this gives 70.
        previewPanelTopOffset = (f_96544_ - previewPanelHeight) / 2;

        createAbilityButtons();
        setupPreviewPanel();
        setupCustomPropertiesPanel();

    }

    /**
     * Set by createAbilityButtons and read as the left edge of the preview panel.
     */
    int abilityColumnEnd = 0;
    int leftStart = 0;
    public void createAbilityButtons(){
        int btnHeight = 15;
        int rowSpacing = 5;
        // Example with three abilities: 3*15 + 2*5 = 55, plus 30 here and 20 on the next line, so
        // listHeight is 105 and the list is centred on that.
        int listHeight = btnHeight*abilities.size() + rowSpacing*(abilities.size()-1);
        listHeight += btnHeight+rowSpacing+rowSpacing+rowSpacing; //extras for the RESET and CLEAR buttons
        listHeight += btnHeight + rowSpacing;

        int topOffset = (f_96544_ - listHeight) / 2;
        int maxWidth = 0;
        for (TitanAbility titanAbility : abilities) {
            int nameWidth = f_96547_.m_92895_(titanAbility.getName());
            maxWidth = Math.max(maxWidth, nameWidth);
        }
        // Button width is the widest measured name plus 28 pixels; horPadding is added on top when
        // the buttons are created.
        maxWidth += 28;

        int horPadding = 10;

        // Width of all three columns together; a widest name of 60 gives maxWidth 88, and 88 + 10
        // + 30 + 180 + 100 = 408, so the layout starts at (f_96543_ - 408) / 2.
        int totalWidth = maxWidth + horPadding + sectionSpacing + (previewPanelWidth + sectionSpacing) + propertyInputWidth;

        int leftOffset = (f_96543_ - totalWidth) / 2;
        leftStart = leftOffset;

        for (int i = 0; i < abilities.size(); i++) {
            TitanAbility ability = abilities.get(i);
            // Rows are 20 pixels apart (15 high plus a 5 gap), so row i starts at topOffset +
            // 20*i.
            int btnTopOffset = topOffset + btnHeight * i + i*rowSpacing;
            int btnLeftOffset = leftOffset;
            int index = i; //needed for the lambda func below
            // The label shows name and energyCost as they are at rebuild time, which is why
            // property changes trigger a refresh. The lambda captures this row's ability, so a
            // press previews that exact object.
            TitanButton abilityBtn = new TitanButton(btnLeftOffset, btnTopOffset, maxWidth + horPadding, btnHeight, Component.m_237113_(ability.getName() + " | " + ability.energyCost),
                    button -> {onAbilityPreviewed((TitanButton) button, ability, index);});
            // The previewed row gets a grey foreground colour, compared by name.
            if (previewedAbility != null){
                if (previewedAbility.name.equals(ability.name))
                    abilityBtn.setFGColor(rgbToBigNumber(189,190,186));
            }

            if (selectedAbility != null && selectedAbility.name.equals(ability.name)){
                // The arrow sits 13 pixels left of the row and 5 pixels lower to mark the selected
                // ability; pressing it does nothing.
                PlainTextButton selectedAbilityIndicator = new PlainTextButton(btnLeftOffset-13, btnTopOffset+5, 10, btnHeight, Component.m_237113_("->"),
                        button -> {}, f_96547_);
                m_142416_(selectedAbilityIndicator);
            }

            m_142416_(abilityBtn);

            // Reset hangs off the first row and Clear off the last, 30 pixels above and below.
            // With an empty list neither is created, and with a single ability both attach to the
            // same row.
            if (i == 0){
                int clearTopOffset = btnTopOffset - (btnHeight+rowSpacing+rowSpacing+rowSpacing);
                TitanButton resetAbilities = new TitanButton(btnLeftOffset, clearTopOffset, maxWidth + horPadding, btnHeight, Component.m_237113_("Reset"), button -> {selectTitanAbility("RESET");});
                m_142416_(resetAbilities);
            }

            if (i == abilities.size() - 1){
                btnTopOffset += btnHeight+rowSpacing+rowSpacing+rowSpacing; //extra spacing before the Clear button
                TitanButton clearSelectedAbility = new TitanButton(btnLeftOffset, btnTopOffset, maxWidth + horPadding, btnHeight, Component.m_237113_("Clear"), button -> {selectTitanAbility("CLEAR");});
                m_142416_(clearSelectedAbility);
            }


        }

        // Left edge of the preview panel: the button column plus its padding and one
        // sectionSpacing.
        abilityColumnEnd = leftOffset + maxWidth + horPadding + sectionSpacing;

    }

    public void setupPreviewPanel(){
        int topOffset = previewPanelTopOffset;

        int btnPadding = 10;
        // Button width is the measured text width plus 10; the button is centred horizontally on
        // the preview panel and sits at its bottom edge.
        int btnWidth = f_96547_.m_92895_("Select ability") + btnPadding;
        int btnHeight = 20;


        int xCenter = (int) (abilityColumnEnd+((float)previewPanelWidth/2));
        TitanButton selectAbilityBtn = new TitanButton((int) (xCenter-((float)btnWidth/2)), topOffset+previewPanelHeight-btnHeight, btnWidth, btnHeight, Component.m_237113_("Select Ability"),
                button -> {
                    // Does nothing until an ability has been previewed.
                    if (previewedAbility != null)
                        selectTitanAbility(previewedAbility.name);
                });
        m_142416_(selectAbilityBtn);

        previewPanelEnd = abilityColumnEnd + previewPanelWidth + sectionSpacing;

    }

    /**
     * Set only by the RESET branch, so m_7379_ skips sending the edited abilities after a reset.
     */
    boolean wasReset = false;
    public void selectTitanAbility(String abilityName){
        // The special names are checked first, so an ability literally named CLEAR or RESET would
        // take these branches. CLEAR sends an empty name.
        if (abilityName.equals("CLEAR")){
            selectedAbility = null;
            ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(""));
        }
        else if (abilityName.equals("RESET")){
            // wasReset must be set before m_7379_ runs, because that override reads it to decide
            // whether to send updates.
            wasReset = true;
            ModMessages.sendToServer(new SelectTitanAbilityC2SPacket("RESET"));
            //exits the screen after this
            this.m_7379_();
        }
        else {
            // Marks the previewed ability as selected; the Select Ability button is the caller
            // that reaches here, and it passes previewedAbility's own name.
            selectedAbility = previewedAbility;
            ModMessages.sendToServer(new SelectTitanAbilityC2SPacket(abilityName));
        }

        // Rebuilds so the arrow indicator moves to the new selection.
        refreshScreen();

    }

    /**
     * Called every frame from m_6305_; it draws text directly instead of adding widgets, so it
     * needs no rebuild.
     */
    public void drawPreviewPanel(){

        if (previewedAbility == null) return;

        int xCenter = (int) (abilityColumnEnd+((float)previewPanelWidth/2));

        int titleWidth = f_96547_.m_92895_(previewedAbility.name);
        // The title is centred on the panel's middle x and wrapped to its own measured width, so
        // it stays on one line.
        f_96547_.m_92857_(Component.m_237113_(previewedAbility.name), xCenter-(titleWidth/2), previewPanelTopOffset, titleWidth, rgbToBigNumber(255,255,255));

        // The title's height when wrapped at 50 pixels decides where the description starts, 5
        // pixels below it.
        int titleHeight = f_96547_.m_92920_(previewedAbility.name, 50);
        int titleBottomMargin = 5;
        int topOffset = previewPanelTopOffset+titleHeight+titleBottomMargin;

        // The description starts at the panel's left edge and wraps at previewPanelWidth.
        f_96547_.m_92857_(Component.m_237113_(previewedAbility.description), abilityColumnEnd, topOffset, previewPanelWidth, rgbToBigNumber(255,255,255));


    }

    /**
     * Widgets for the current properties, looked up by name in getValueFromInputs.
     */
    ArrayList<TitanPropertySlider> customPropertyActiveSliders = new ArrayList<>();
    ArrayList<TitanPropertyCheckBox> customPropertyActiveCheckBoxes = new ArrayList<>();
    TitanAbility prevPreviewedAbility;
    TitanAbility previewedAbility;
    public void setupCustomPropertiesPanel(){

        if (previewedAbility == null) return;

        //clear the sliders each time we refresh the screen
        customPropertyActiveSliders.clear();
        // Without clearing, the lists would still hold widgets from earlier builds, and the name
        // lookup could match a stale one first.
        customPropertyActiveCheckBoxes.clear();

        // An ability without custom properties leaves the column empty.
        if (previewedAbility.customPropertiesList.isEmpty()) return;

        int propertyInputHeight = 20;
        int propertyBottomMargin = 10;
        int titlePadding = 3;

        int xCenter = (int) ((previewPanelEnd) + ((float)propertyInputWidth/2));

        // Estimated column height: RANGE counts 10 + 3 + 20 + 10 = 43 and SELECT counts 20 + 10 =
        // 30. One of each gives 73, so the column starts at (f_96544_ - 73) / 2. Other property
        // types add nothing and get no widget.
        int totalHeight = 0;
        for (TitanAbility.CustomProperty property : previewedAbility.customPropertiesList.values()) {
            if (property.type.equals(TitanAbility.CustomProperty.RANGE)) {
                totalHeight += 10 + titlePadding + propertyInputHeight + propertyBottomMargin;
            } else if (property.type.equals(TitanAbility.CustomProperty.SELECT)) {
                totalHeight += propertyInputHeight + propertyBottomMargin;
            }
        }

        int currentYPos = (f_96544_ - totalHeight) / 2;

        for (TitanAbility.CustomProperty property : previewedAbility.customPropertiesList.values()) {
            if (property.type.equals(TitanAbility.CustomProperty.RANGE)) {
                int leftOffset = previewPanelEnd;

                int titleWidth = f_96547_.m_92895_(property.name);
                // Placement below advances by this measured title height plus padding, not by the
                // fixed 10 used in the estimate.
                int titleHeight = f_96547_.m_92920_(property.name, titleWidth);

                PlainTextButton textBox = new PlainTextButton(xCenter - titleWidth / 2, currentYPos, titleWidth, titleHeight, Component.m_237113_(property.name), button -> {}, f_96547_);
                m_142416_(textBox);
                currentYPos += titleHeight;
                currentYPos += titlePadding;

                // The slider's range and start come from the property's minValue, maxValue and
                // value; step size is 1, precision is 1, and the property name ties the slider
                // back to its property.
                TitanPropertySlider propertySlider = new TitanPropertySlider(leftOffset, currentYPos, propertyInputWidth, propertyInputHeight, Component.m_237113_(""), Component.m_237113_(""),
                        Double.valueOf(property.minValue), Double.valueOf(property.maxValue), Double.valueOf(property.value), 1, 1, true, property.name);
                // The release hook writes values back and rebuilds the screen.
                propertySlider.setOnReleaseRunnable(this::onCustomPropertyChanged);
                currentYPos += propertyInputHeight;
                currentYPos += propertyBottomMargin;

                m_142416_(propertySlider);
                customPropertyActiveSliders.add(propertySlider);

            } else if (property.type.equals(TitanAbility.CustomProperty.SELECT)) {

                // The checkbox starts ticked only when the stored value is exactly "active".
                TitanPropertyCheckBox checkBox = new TitanPropertyCheckBox(property.name, (int) (xCenter - ((float)propertyInputWidth /2)), currentYPos,
                        propertyInputWidth, propertyInputHeight, Component.m_237113_(property.name), property.value.equals("active"));

                checkBox.setOnReleaseRunnable(this::onCustomPropertyChanged);

                currentYPos += propertyInputHeight;
                currentYPos += propertyBottomMargin;

                m_142416_(checkBox);
                customPropertyActiveCheckBoxes.add(checkBox);

            }
        }
    }

    /**
     * Order matters: values are copied from the widgets before computeCost reads them, and the
     * rebuild comes last because it discards these widgets.
     */
    public void onCustomPropertyChanged(){
        //triggered when you release a slider or checkbox
        getValueFromInputs();
        previewedAbility.computeCost();
        sendAbilitiesToServer();
        refreshScreen();
    }

    private void getValueFromInputs(){

        // No-op when there is nothing to read into.
        if (abilities == null || abilities.isEmpty()) return;
        if (previewedAbility == null) return;

        // Each property is matched to its widget by name. RANGE takes the slider's value string,
        // and SELECT becomes "active" or "inactive" from m_93840_.
        for (TitanAbility.CustomProperty property : previewedAbility.customPropertiesList.values()) {
            if (property.type.equals(TitanAbility.CustomProperty.RANGE)) {
                TitanPropertySlider foundSlider = null;
                for (TitanPropertySlider slider : customPropertyActiveSliders) {
                    if (slider.name.equals(property.name)) {
                        foundSlider = slider;
                        break;
                    }
                }

                if (foundSlider == null) System.out.println("Could not find slider bound to this property");

                property.value = foundSlider.getValueString();

            } else if (property.type.equals(TitanAbility.CustomProperty.SELECT)) {
                TitanPropertyCheckBox foundCheckBox = null;
                for (TitanPropertyCheckBox checkBox : customPropertyActiveCheckBoxes) {
                    if (checkBox.name.equals(property.name)) {
                        foundCheckBox = checkBox;
                        break;
                    }
                }

                if (foundCheckBox == null) System.out.println("Could not find slider bound to this property");

                property.value = foundCheckBox.m_93840_() ? "active" : "inactive";

            }
        }
    }

    /**
     * The same read-and-recompute as onCustomPropertyChanged but without a rebuild; m_7379_ calls
     * it as the screen leaves.
     */
    public void updateTitanAbilities(){
        getValueFromInputs();
        // Guarded because with no preview there are no widgets to read.
        if (previewedAbility != null) previewedAbility.computeCost();

        sendAbilitiesToServer();
    }

    public void sendAbilitiesToServer(){
        // Sends every ability, not just the edited one.
        ModMessages.sendToServer(new UpdateTitanAbilitiesC2SPacket(abilities));
    }

    /**
     * Only changes the preview and rebuilds; the selection and server state stay untouched until
     * Select Ability is pressed.
     */
    public void onAbilityPreviewed(TitanButton button, TitanAbility ability, int index){
        // The previous preview is kept in prevPreviewedAbility.
        prevPreviewedAbility = previewedAbility;
        previewedAbility = ability;
        refreshScreen();
    }

    public void refreshScreen(){
        // All widgets and layout fields are rebuilt from the current abilities, preview and
        // selection.
        m_169413_();
        m_7856_();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
    }

    @Override
    public void m_6305_(@NotNull PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // drawPreviewPanel runs after the super call, so its text is drawn after whatever super
        // draws.
        m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        drawPreviewPanel();
    }

    /**
     * Packs the clamped channels into 0xRRGGBB; 189, 190, 186 gives 12435130 (0xBDBEBA), and
     * out-of-range input such as 300 or -5 becomes 255 or 0.
     */
    public static int rgbToBigNumber(int red, int green, int blue) {
        // Ensure the values are within the valid range [0, 255]
        red = Math.max(0, Math.min(255, red));
        green = Math.max(0, Math.min(255, green));
        blue = Math.max(0, Math.min(255, blue));

        // Shift the bits to create the 24-bit RGB color value
        return (red << 16) | (green << 8) | blue;
    }


    public boolean m_7043_() {
        return false;
    }

    /**
     * A slider that carries its property name and runs a callback after m_7691_.
     */
    public static class TitanPropertySlider extends ForgeSlider{
        String name;

        public TitanPropertySlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString, String name) {
            super(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, stepSize, precision, drawString);
            this.name = name;
        }

        Runnable onReleaseRunnable;
        public void setOnReleaseRunnable(Runnable onReleaseRunnable) {
            this.onReleaseRunnable = onReleaseRunnable;
        }

        @Override
        public void m_7691_(double pMouseX, double pMouseY) {
            super.m_7691_(pMouseX, pMouseY);
            // The callback is optional and runs only after the base handling completes.
            if (onReleaseRunnable != null){
                onReleaseRunnable.run();
            }
        }
    }

    /**
     * A checkbox that carries its property name, with the same optional callback after m_7691_.
     */
    public static class TitanPropertyCheckBox extends Checkbox {
        String name;

        public TitanPropertyCheckBox(String name, int pX, int pY, int pWidth, int pHeight, Component pMessage, boolean pSelected) {
            super(pX, pY, pWidth, pHeight, pMessage, pSelected);
            this.name = name;
        }

        Runnable onReleaseRunnable;
        public void setOnReleaseRunnable(Runnable onReleaseRunnable) {
            this.onReleaseRunnable = onReleaseRunnable;
        }

        @Override
        public void m_7691_(double pMouseX, double pMouseY) {
            super.m_7691_(pMouseX, pMouseY);
            if (onReleaseRunnable != null){
                onReleaseRunnable.run();
            }
        }
    }

    /**
     * A button with the same optional callback after m_7691_.
     */
    public static class TitanButton extends Button{

        public TitanButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress) {
            super(pX, pY, pWidth, pHeight, pMessage, pOnPress);
        }

        public TitanButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, OnTooltip pOnTooltip) {
            super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pOnTooltip);
        }

        Runnable onReleaseRunnable;
        public void setOnReleaseRunnable(Runnable onReleaseRunnable) {
            this.onReleaseRunnable = onReleaseRunnable;
        }

        @Override
        public void m_7691_(double pMouseX, double pMouseY) {
            super.m_7691_(pMouseX, pMouseY);
            if (onReleaseRunnable != null){
                onReleaseRunnable.run();
            }
        }
    }

    @Override
    public void m_7379_() {
        // Unless a reset was requested, edited property values are read, costed and sent before
        // super.m_7379_ runs.
        if (!wasReset)
            updateTitanAbilities();
        super.m_7379_();
    }
}
