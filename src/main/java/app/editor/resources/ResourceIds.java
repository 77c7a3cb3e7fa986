/*
 * Holds a flat table of named int values, one per public static field, that other code reads by
 * name; nothing here computes or checks anything. The underscore-named fields from Imgly to
 * Imgly_Theme_TopActionBar_NoFullscreen form one gapless run of 260 values, 2130968576 through
 * 2130968835. The camel-case and lower-case fields after them lie sparsely above that run. Names
 * nest by underscore segment, and where a parent name has a field, its value comes right before
 * its descendants, so each such group fills a contiguous range. No two fields share a value, so an
 * int maps back to at most one name here.
 */
package app.editor.resources;

/**
 * Declared abstract with no constructor, so it cannot be created with new and is used only through
 * the class name. The fields are static but not final, so they are not compile-time constants.
 * Each read fetches the current field value at run time instead of a value copied into the reader
 * when it was compiled. A reassignment anywhere is seen by every reader. None of these fields can
 * serve as a switch case label or an annotation value.
 */
public abstract class ResourceIds {
    /**
     * First and lowest value of the gapless run; each later underscore-named field is one higher
     * in numeric order, so the last one, Imgly_Theme_TopActionBar_NoFullscreen, lands at
     * 2130968576 + 259 = 2130968835.
     */
    public static int Imgly = 2130968576;
    public static int Imgly_PESDK = 2130968577;
    public static int Imgly_PESDK_Button = 2130968578;
    /**
     * This parent takes 2130968579 and its nineteen descendants take 2130968580 through
     * 2130968598, ending just below Imgly_PESDK_Editor at 2130968599.
     */
    public static int Imgly_PESDK_Camera = 2130968579;
    public static int Imgly_PESDK_Camera_CameraPreview = 2130968580;
    public static int Imgly_PESDK_Camera_CameraPreview_Focus = 2130968581;
    public static int Imgly_PESDK_Camera_CameraPreview_Surface = 2130968582;
    public static int Imgly_PESDK_Camera_UI = 2130968583;
    public static int Imgly_PESDK_Camera_UI_Footer = 2130968584;
    /**
     * The three footer buttons take consecutive values 2130968585, 2130968586 and 2130968587 in
     * name order Filter, Gallery, Shutter. There is no field named
     * Imgly_PESDK_Camera_UI_Footer_Button, so a name segment does not always have a value of its
     * own.
     */
    public static int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 2130968585;
    public static int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 2130968586;
    public static int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 2130968587;
    public static int Imgly_PESDK_Camera_UI_Footer_Container = 2130968588;
    public static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 2130968589;
    public static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 2130968590;
    public static int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 2130968591;
    public static int Imgly_PESDK_Camera_UI_Header = 2130968592;
    public static int Imgly_PESDK_Camera_UI_Header_Button = 2130968593;
    /**
     * FlashButton at 2130968594 is followed by its own Icon and Label at 2130968595 and 2130968596
     * before the sibling HDRButton at 2130968597, so a group's children always sit between it and
     * its next sibling.
     */
    public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 2130968594;
    public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 2130968595;
    public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 2130968596;
    public static int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 2130968597;
    public static int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 2130968598;
    /**
     * Largest group in the class: it starts at 2130968599 and its descendants run through
     * Imgly_PESDK_Editor_Popup_Progress_Value at 2130968807, which is 208 values later.
     */
    public static int Imgly_PESDK_Editor = 2130968599;
    public static int Imgly_PESDK_Editor_Activity = 2130968600;
    public static int Imgly_PESDK_Editor_Activity_ActionBar = 2130968601;
    public static int Imgly_PESDK_Editor_Activity_ActionBar_BottomActionBar = 2130968602;
    public static int Imgly_PESDK_Editor_Activity_ActionBar_TopActionBar = 2130968603;
    public static int Imgly_PESDK_Editor_Activity_Preview = 2130968604;
    public static int Imgly_PESDK_Editor_Activity_Preview_BottomActionBar = 2130968605;
    public static int Imgly_PESDK_Editor_Activity_Preview_TopActionBar = 2130968606;
    public static int Imgly_PESDK_Editor_Activity_Progress = 2130968607;
    public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer = 2130968608;
    public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_BottomActionBar = 2130968609;
    public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_TopActionBar = 2130968610;
    /**
     * Panel starts at 2130968611 and its last descendant is
     * Imgly_PESDK_Editor_Panel_default_OptionContainer at 2130968784, so the panel block covers
     * 174 values including itself.
     */
    public static int Imgly_PESDK_Editor_Panel = 2130968611;
    public static int Imgly_PESDK_Editor_Panel_Adjust = 2130968612;
    public static int Imgly_PESDK_Editor_Panel_Adjust_SeekSlider = 2130968613;
    public static int Imgly_PESDK_Editor_Panel_Adjust_SmallOptionList = 2130968614;
    /**
     * Numeric order departs from listing order here. AudioComposition is listed before the Audio_
     * fields, yet it holds 2130968623, above their 2130968615 through 2130968622. In the numbering
     * an underscore sorts ahead of any letter, so Audio_ precedes AudioC. Read the values, not
     * line positions, when looking for a field's numeric neighbour.
     */
    public static int Imgly_PESDK_Editor_Panel_AudioComposition = 2130968623;
    public static int Imgly_PESDK_Editor_Panel_AudioComposition_AudioOverlaySlider = 2130968624;
    public static int Imgly_PESDK_Editor_Panel_AudioComposition_SeekSlider = 2130968625;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery = 2130968626;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical_Container = 2130968627;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem = 2130968628;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Artist = 2130968629;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Duration = 2130968630;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Label = 2130968631;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable = 2130968632;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_BottomActionBar = 2130968633;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_TopActionBar = 2130968634;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_OptionList = 2130968635;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_Thumb = 2130968636;
    public static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid_Container = 2130968637;
    /**
     * These eight fields fill 2130968615 through 2130968622, the gap between
     * Adjust_SmallOptionList at 2130968614 and AudioComposition at 2130968623. No
     * Imgly_PESDK_Editor_Panel_Audio field exists, so this group has no parent value.
     */
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem = 2130968615;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Border = 2130968616;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Icon = 2130968617;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Label = 2130968618;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem = 2130968619;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Border = 2130968620;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Icon = 2130968621;
    public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Label = 2130968622;
    /**
     * Numbering resumes from AudioGallery_VideoLibraryGrid_Container at 2130968637, so Brush gets
     * 2130968638. The Audio, AudioComposition and AudioGallery fields together take 2130968615
     * through 2130968637.
     */
    public static int Imgly_PESDK_Editor_Panel_Brush = 2130968638;
    public static int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 2130968639;
    public static int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 2130968640;
    /**
     * Color spans 2130968641 through 2130968648. ColorItem at 2130968642 keeps its three children
     * at 2130968643 through 2130968645. ColorPicker at 2130968646 precedes the ColorPipetteItem
     * fields because Pic sorts before Pip. No ColorPipetteItem field of its own exists.
     */
    public static int Imgly_PESDK_Editor_Panel_Color = 2130968641;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorItem = 2130968642;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Background = 2130968643;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Icon = 2130968644;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_SelectOverlay = 2130968645;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorPicker = 2130968646;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Border = 2130968647;
    public static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Icon = 2130968648;
    public static int Imgly_PESDK_Editor_Panel_Filter = 2130968649;
    public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 2130968650;
    public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 2130968651;
    public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 2130968652;
    public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 2130968653;
    public static int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 2130968654;
    public static int Imgly_PESDK_Editor_Panel_Focus = 2130968655;
    public static int Imgly_PESDK_Editor_Panel_Focus_OptionContainer = 2130968656;
    public static int Imgly_PESDK_Editor_Panel_Focus_SeekSlider = 2130968657;
    /**
     * Font takes 2130968658 and its twelve descendants take 2130968659 through 2130968670. The two
     * Expandable children at 2130968660 and 2130968661 sit right after Expandable at 2130968659
     * and before FontItem at 2130968662.
     */
    public static int Imgly_PESDK_Editor_Panel_Font = 2130968658;
    public static int Imgly_PESDK_Editor_Panel_Font_Expandable = 2130968659;
    public static int Imgly_PESDK_Editor_Panel_Font_Expandable_BottomActionBar = 2130968660;
    public static int Imgly_PESDK_Editor_Panel_Font_Expandable_TopActionBar = 2130968661;
    public static int Imgly_PESDK_Editor_Panel_Font_FontItem = 2130968662;
    public static int Imgly_PESDK_Editor_Panel_Font_FontItem_Label = 2130968663;
    public static int Imgly_PESDK_Editor_Panel_Font_FontItem_Text = 2130968664;
    public static int Imgly_PESDK_Editor_Panel_Font_FontVertical_Container = 2130968665;
    public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem = 2130968666;
    public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Label = 2130968667;
    public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Text = 2130968668;
    public static int Imgly_PESDK_Editor_Panel_Font_OptionList = 2130968669;
    public static int Imgly_PESDK_Editor_Panel_Font_Thumb = 2130968670;
    /**
     * Frame and its eight descendants fill 2130968671 through 2130968679. FrameItem_NoneIcon at
     * 2130968675 follows FrameItem_Label at 2130968674 in plain letter order.
     */
    public static int Imgly_PESDK_Editor_Panel_Frame = 2130968671;
    public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem = 2130968672;
    public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Icon = 2130968673;
    public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Label = 2130968674;
    public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_NoneIcon = 2130968675;
    public static int Imgly_PESDK_Editor_Panel_Frame_FrameOption = 2130968676;
    public static int Imgly_PESDK_Editor_Panel_Frame_OptionList = 2130968677;
    public static int Imgly_PESDK_Editor_Panel_Frame_SeekSlider = 2130968678;
    public static int Imgly_PESDK_Editor_Panel_Frame_SmallOptionList = 2130968679;
    public static int Imgly_PESDK_Editor_Panel_Menu = 2130968680;
    public static int Imgly_PESDK_Editor_Panel_Menu_OptionList = 2130968681;
    public static int Imgly_PESDK_Editor_Panel_Menu_SmallOptionList = 2130968682;
    public static int Imgly_PESDK_Editor_Panel_Option = 2130968683;
    public static int Imgly_PESDK_Editor_Panel_Option_ActivatableOptionItem = 2130968684;
    public static int Imgly_PESDK_Editor_Panel_Option_OptionItem = 2130968685;
    public static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Icon = 2130968686;
    public static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Label = 2130968687;
    /**
     * Overlay occupies 2130968688 through 2130968699. The inner Overlay segment in
     * OverlayItem_Overlay at 2130968697 is a child of OverlayItem at 2130968693, not a second copy
     * of this panel-level field.
     */
    public static int Imgly_PESDK_Editor_Panel_Overlay = 2130968688;
    public static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem = 2130968689;
    public static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem_Label = 2130968690;
    public static int Imgly_PESDK_Editor_Panel_Overlay_ModeContainer = 2130968691;
    public static int Imgly_PESDK_Editor_Panel_Overlay_ModeList = 2130968692;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem = 2130968693;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Border = 2130968694;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Icon = 2130968695;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Label = 2130968696;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay = 2130968697;
    public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon = 2130968698;
    public static int Imgly_PESDK_Editor_Panel_Overlay_SeekSlider = 2130968699;
    /**
     * SmallOptionItem and its Icon, at 2130968700 and 2130968701, sit directly under Panel rather
     * than under a tool group, between Overlay_SeekSlider at 2130968699 and the fields starting at
     * 2130968702.
     */
    public static int Imgly_PESDK_Editor_Panel_SmallOptionItem = 2130968700;
    public static int Imgly_PESDK_Editor_Panel_SmallOptionItem_Icon = 2130968701;
    /**
     * These four fields have no parent field and take 2130968702 through 2130968705. The four
     * Sticker fields at 2130968715 through 2130968718 end in the same Empty, Error, Retry and
     * SearchBox segments in the same order, but with different values.
     */
    public static int Imgly_PESDK_Editor_Panel_Soundstripe_Empty = 2130968702;
    public static int Imgly_PESDK_Editor_Panel_Soundstripe_Error = 2130968703;
    public static int Imgly_PESDK_Editor_Panel_Soundstripe_Retry = 2130968704;
    public static int Imgly_PESDK_Editor_Panel_Soundstripe_SearchBox = 2130968705;
    public static int Imgly_PESDK_Editor_Panel_SpriteDuration = 2130968706;
    public static int Imgly_PESDK_Editor_Panel_SpriteDuration_SmallOptionList = 2130968707;
    public static int Imgly_PESDK_Editor_Panel_SpriteDuration_TrimSpriteSlider = 2130968708;
    /**
     * Sticker holds 2130968709 and its twenty-two descendants run through StickerUploadItem_Label
     * at 2130968731. Expandable's four children at 2130968711 through 2130968714 follow Expandable
     * at 2130968710.
     */
    public static int Imgly_PESDK_Editor_Panel_Sticker = 2130968709;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable = 2130968710;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_BottomActionBar = 2130968711;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Grid = 2130968712;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Thumb = 2130968713;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_TopActionBar = 2130968714;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Empty = 2130968715;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Error = 2130968716;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Retry = 2130968717;
    public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_SearchBox = 2130968718;
    public static int Imgly_PESDK_Editor_Panel_Sticker_OptionList = 2130968719;
    public static int Imgly_PESDK_Editor_Panel_Sticker_SeekSlider = 2130968720;
    public static int Imgly_PESDK_Editor_Panel_Sticker_SmallOptionList = 2130968721;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem = 2130968722;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Icon = 2130968723;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Label = 2130968724;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem = 2130968725;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Icon = 2130968726;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Label = 2130968727;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerOption = 2130968728;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem = 2130968729;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Icon = 2130968730;
    public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Label = 2130968731;
    /**
     * Text holds 2130968732, and its own children, listed further down, take 2130968733 through
     * 2130968736. TextDesign at 2130968737 shares the letters Text but is a sibling, not a child,
     * because no underscore follows Text in its name.
     */
    public static int Imgly_PESDK_Editor_Panel_Text = 2130968732;
    public static int Imgly_PESDK_Editor_Panel_TextDesign = 2130968737;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem = 2130968738;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem_Icon = 2130968739;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorList = 2130968740;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_InputField = 2130968741;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_OptionList = 2130968742;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_SmallOptionList = 2130968743;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem = 2130968744;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Border = 2130968745;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Icon = 2130968746;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay = 2130968747;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay_Icon = 2130968748;
    public static int Imgly_PESDK_Editor_Panel_TextDesign_TextOptions = 2130968749;
    /**
     * These are listed after the TextDesign fields but numbered before them. InputField at
     * 2130968733 comes right after Text at 2130968732, and TextOptions at 2130968736 comes right
     * before TextDesign at 2130968737.
     */
    public static int Imgly_PESDK_Editor_Panel_Text_InputField = 2130968733;
    public static int Imgly_PESDK_Editor_Panel_Text_OptionList = 2130968734;
    public static int Imgly_PESDK_Editor_Panel_Text_SmallOptionList = 2130968735;
    public static int Imgly_PESDK_Editor_Panel_Text_TextOptions = 2130968736;
    /**
     * Tool fills 2130968750 through 2130968757, with FolderItem and its three children before
     * ToolItem and its two children, in letter order F then T.
     */
    public static int Imgly_PESDK_Editor_Panel_Tool = 2130968750;
    public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem = 2130968751;
    public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Border = 2130968752;
    public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Icon = 2130968753;
    public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Label = 2130968754;
    public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem = 2130968755;
    public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Icon = 2130968756;
    public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label = 2130968757;
    /**
     * Transform fills 2130968758 through 2130968766. The two Button_ fields at 2130968759 and
     * 2130968760 have no Transform_Button parent field, and Slider at 2130968766 closes the group.
     */
    public static int Imgly_PESDK_Editor_Panel_Transform = 2130968758;
    public static int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 2130968759;
    public static int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 2130968760;
    public static int Imgly_PESDK_Editor_Panel_Transform_CropItem = 2130968761;
    public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 2130968762;
    public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 2130968763;
    public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 2130968764;
    public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 2130968765;
    public static int Imgly_PESDK_Editor_Panel_Transform_Slider = 2130968766;
    /**
     * Same split as the Audio fields. VideoComposition is listed first but holds 2130968775, after
     * the eight Video_ fields listed below at 2130968767 through 2130968774. Those in turn follow
     * Transform_Slider at 2130968766.
     */
    public static int Imgly_PESDK_Editor_Panel_VideoComposition = 2130968775;
    public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem = 2130968776;
    public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Holder = 2130968777;
    public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Icon = 2130968778;
    public static int Imgly_PESDK_Editor_Panel_VideoLibrary = 2130968779;
    public static int Imgly_PESDK_Editor_Panel_VideoLibrary_Expandable = 2130968780;
    public static int Imgly_PESDK_Editor_Panel_VideoLibrary_OptionList = 2130968781;
    public static int Imgly_PESDK_Editor_Panel_VideoLibrary_Thumb = 2130968782;
    /**
     * VideoTrim at 2130968783 has no children, so the next value, 2130968784, goes to the
     * default_OptionContainer sibling.
     */
    public static int Imgly_PESDK_Editor_Panel_VideoTrim = 2130968783;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem = 2130968767;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Border = 2130968768;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Icon = 2130968769;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Label = 2130968770;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem = 2130968771;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Border = 2130968772;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Icon = 2130968773;
    public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Label = 2130968774;
    /**
     * The lower-case segment default is numbered after every capitalised sibling, so this is the
     * last Panel descendant at 2130968784, and Popup follows at 2130968785. The same placement
     * holds for Widget_ActionBar_default_Button, Widget_default_ColorPicker and the
     * Imgly_PESDK_default fields.
     */
    public static int Imgly_PESDK_Editor_Panel_default_OptionContainer = 2130968784;
    /**
     * Popup takes 2130968785 and its twenty-two descendants take 2130968786 through 2130968807,
     * the last value inside the Editor group.
     */
    public static int Imgly_PESDK_Editor_Popup = 2130968785;
    public static int Imgly_PESDK_Editor_Popup_Brush = 2130968786;
    public static int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 2130968787;
    public static int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 2130968788;
    /**
     * Button_Agree and Button_Disagree, at 2130968789 and 2130968790, precede ButtonContainer at
     * 2130968791 because the underscore after Button sorts ahead of the letter C. No Popup_Button
     * field exists. Confirm and Error repeat this pattern at 2130968794 and 2130968795, and at
     * 2130968801 and 2130968802.
     */
    public static int Imgly_PESDK_Editor_Popup_Button_Agree = 2130968789;
    public static int Imgly_PESDK_Editor_Popup_Button_Disagree = 2130968790;
    public static int Imgly_PESDK_Editor_Popup_ButtonContainer = 2130968791;
    /**
     * Confirm and Error place matching children at the same offsets from their parents. Title, for
     * example, is parent plus 5 in both: 2130968792 + 5 = 2130968797 and 2130968799 + 5 =
     * 2130968804. Only Confirm adds a sixth child, default_Background, at 2130968798.
     */
    public static int Imgly_PESDK_Editor_Popup_Confirm = 2130968792;
    public static int Imgly_PESDK_Editor_Popup_Confirm_Background = 2130968793;
    public static int Imgly_PESDK_Editor_Popup_Confirm_Button_Agree = 2130968794;
    public static int Imgly_PESDK_Editor_Popup_Confirm_ButtonContainer = 2130968795;
    public static int Imgly_PESDK_Editor_Popup_Confirm_Text = 2130968796;
    public static int Imgly_PESDK_Editor_Popup_Confirm_Title = 2130968797;
    public static int Imgly_PESDK_Editor_Popup_Confirm_default_Background = 2130968798;
    public static int Imgly_PESDK_Editor_Popup_Error = 2130968799;
    public static int Imgly_PESDK_Editor_Popup_Error_Background = 2130968800;
    public static int Imgly_PESDK_Editor_Popup_Error_Button_Agree = 2130968801;
    public static int Imgly_PESDK_Editor_Popup_Error_ButtonContainer = 2130968802;
    public static int Imgly_PESDK_Editor_Popup_Error_Text = 2130968803;
    public static int Imgly_PESDK_Editor_Popup_Error_Title = 2130968804;
    public static int Imgly_PESDK_Editor_Popup_Progress = 2130968805;
    public static int Imgly_PESDK_Editor_Popup_Progress_ProgressBar = 2130968806;
    public static int Imgly_PESDK_Editor_Popup_Progress_Value = 2130968807;
    /**
     * This pair at 2130968808 and 2130968809 is distinct from
     * Camera_UI_Footer_SeekSlider_Transparent at 2130968591 and Widget_SeekSlider at 2130968823.
     * Names ending alike still carry unrelated values.
     */
    public static int Imgly_PESDK_SeekSlider = 2130968808;
    public static int Imgly_PESDK_SeekSlider_Transparent = 2130968809;
    /**
     * No Imgly_PESDK_Widget field exists. The Widget fields begin here at 2130968810 and run
     * through Widget_default_ColorPicker at 2130968825. TabBar at 2130968813 precedes TabBar_Tab
     * at 2130968814 and TabBar_Tabs at 2130968815.
     */
    public static int Imgly_PESDK_Widget_ActionBar = 2130968810;
    public static int Imgly_PESDK_Widget_ActionBar_Button_AcceptButton = 2130968811;
    public static int Imgly_PESDK_Widget_ActionBar_Button_CancelButton = 2130968812;
    public static int Imgly_PESDK_Widget_ActionBar_TabBar = 2130968813;
    public static int Imgly_PESDK_Widget_ActionBar_TabBar_Tab = 2130968814;
    public static int Imgly_PESDK_Widget_ActionBar_TabBar_Tabs = 2130968815;
    public static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer = 2130968816;
    public static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer_TitleItem = 2130968817;
    public static int Imgly_PESDK_Widget_ActionBar_default_Button = 2130968818;
    /**
     * These four slider and background fields, at 2130968819 through 2130968822, have no
     * Widget_ColorPicker parent. The only other field ending in ColorPicker in this group is
     * Widget_default_ColorPicker at 2130968825.
     */
    public static int Imgly_PESDK_Widget_ColorPicker_AlphaSlider = 2130968819;
    public static int Imgly_PESDK_Widget_ColorPicker_Background = 2130968820;
    public static int Imgly_PESDK_Widget_ColorPicker_ColorValueSlider = 2130968821;
    public static int Imgly_PESDK_Widget_ColorPicker_HueSlider = 2130968822;
    public static int Imgly_PESDK_Widget_SeekSlider = 2130968823;
    public static int Imgly_PESDK_Widget_SeekSliderContainer = 2130968824;
    public static int Imgly_PESDK_Widget_default_ColorPicker = 2130968825;
    /**
     * default_Item takes 2130968826 with its four children at 2130968827 through 2130968830, and
     * default_OptionList takes 2130968831.
     */
    public static int Imgly_PESDK_default_Item = 2130968826;
    public static int Imgly_PESDK_default_Item_Icon = 2130968827;
    public static int Imgly_PESDK_default_Item_Label = 2130968828;
    public static int Imgly_PESDK_default_Item_SelectOverlay = 2130968829;
    public static int Imgly_PESDK_default_Item_Value = 2130968830;
    public static int Imgly_PESDK_default_OptionList = 2130968831;
    /**
     * Imgly_Theme sorts after everything under Imgly_PESDK because T follows P, so the four theme
     * fields close the gapless run at 2130968832 through 2130968835.
     */
    public static int Imgly_Theme = 2130968832;
    public static int Imgly_Theme_NoFullscreen = 2130968833;
    public static int Imgly_Theme_TopActionBar = 2130968834;
    public static int Imgly_Theme_TopActionBar_NoFullscreen = 2130968835;
    /**
     * The sparse fields start here. animateItems is 2130968904, 69 above the end of the run at
     * 2130968835, and borderRadius is 74 above animateItems. No field in this class holds the
     * values in those gaps.
     */
    public static int animateItems = 2130968904;
    public static int borderRadius = 2130968978;
    /**
     * Fields beginning imgly_ form a second gapless run of 56 values, 2130969483 through
     * 2130969538, in name order. This run starts 648 above the end of the first run and 505 above
     * borderRadius.
     */
    public static int imgly_actionBar_background_color = 2130969483;
    public static int imgly_audio_selection_background_color = 2130969484;
    public static int imgly_audio_selection_background_color_selected = 2130969485;
    public static int imgly_background_color = 2130969486;
    public static int imgly_brush_preview_background_color = 2130969487;
    /**
     * In each prefix pair shown, the shorter name gets the lower value: imgly_button_color at
     * 2130969488 precedes imgly_button_color_disabled at 2130969489 and imgly_button_color_pressed
     * at 2130969490.
     */
    public static int imgly_button_color = 2130969488;
    public static int imgly_button_color_disabled = 2130969489;
    public static int imgly_button_color_pressed = 2130969490;
    public static int imgly_camera_background_color = 2130969491;
    public static int imgly_camera_footer_background_color = 2130969492;
    public static int imgly_camera_header_background_color = 2130969493;
    public static int imgly_camera_icon_color = 2130969494;
    public static int imgly_camera_text_color = 2130969495;
    public static int imgly_crop_icon_fill_color = 2130969496;
    public static int imgly_crop_icon_fill_color_active = 2130969497;
    public static int imgly_dialog_background_color = 2130969498;
    public static int imgly_editor_bounding_snap_indicator_color = 2130969499;
    public static int imgly_editor_position_snap_indicator_color = 2130969500;
    public static int imgly_editor_rotation_snap_indicator_color = 2130969501;
    public static int imgly_editor_text_color = 2130969502;
    public static int imgly_editor_text_color_secondary = 2130969503;
    public static int imgly_giphy_sticker_resource_color = 2130969504;
    public static int imgly_giphy_sticker_text_color = 2130969505;
    public static int imgly_highlight_color = 2130969506;
    public static int imgly_icon_border_color_active = 2130969507;
    public static int imgly_icon_color = 2130969508;
    public static int imgly_icon_color_active = 2130969509;
    public static int imgly_icon_color_disabled = 2130969510;
    public static int imgly_icon_color_on_canvas = 2130969511;
    public static int imgly_icon_color_on_canvas_disabled = 2130969512;
    public static int imgly_icon_color_secondary = 2130969513;
    public static int imgly_optionToolBar_background_color = 2130969514;
    public static int imgly_quickOptionToolBar_background_color = 2130969515;
    public static int imgly_shuffle_icon_color = 2130969516;
    public static int imgly_shuffle_icon_overlay_color = 2130969517;
    public static int imgly_slider_background_color = 2130969518;
    public static int imgly_slider_thumb_color = 2130969519;
    public static int imgly_slider_thumb_color_disabled = 2130969520;
    public static int imgly_slider_track_color = 2130969521;
    public static int imgly_slider_track_color_progress = 2130969522;
    public static int imgly_sticker_selection_background_color = 2130969523;
    public static int imgly_text_color = 2130969524;
    public static int imgly_text_color_active = 2130969525;
    public static int imgly_text_input_background_color = 2130969526;
    public static int imgly_text_on_image_background_color = 2130969527;
    public static int imgly_text_on_image_color = 2130969528;
    public static int imgly_text_on_image_color_secondary = 2130969529;
    public static int imgly_thumb_handle_color = 2130969530;
    public static int imgly_thumb_handle_has_default_value = 2130969531;
    public static int imgly_thumb_handle_limit_reached_color = 2130969532;
    public static int imgly_time_line_range_color = 2130969533;
    public static int imgly_time_line_range_limit_reached_color = 2130969534;
    public static int imgly_time_line_selected_area_color = 2130969535;
    public static int imgly_tooltip_background_color = 2130969536;
    public static int imgly_transform_background_color = 2130969537;
    public static int imgly_transparent_color = 2130969538;
    /**
     * maxValue at 2130969806 sorts before minValue at 2130969819, 13 apart, with no field in
     * between. The gap from the end of the imgly_ run at 2130969538 up to maxValue is 268.
     */
    public static int maxValue = 2130969806;
    public static int minValue = 2130969819;
    /**
     * rangeBackgroundColor at 2130969965 and selectedRangeBackgroundColor at 2130970015 are 50
     * apart. The longer name comes later only by letter order, r before s, not because one extends
     * the other.
     */
    public static int rangeBackgroundColor = 2130969965;
    public static int selectedRangeBackgroundColor = 2130970015;
    public static int spanSize = 2130970072;
    public static int tabContent = 2130970134;
    public static int tabTitle = 2130970162;
    /**
     * thumbDrawable at 2130970238 is the highest value in the class, 1662 above the first field
     * Imgly at 2130968576. The sparse fields from animateItems through here rise in name order:
     * spanSize, tabContent, tabTitle and thumbDrawable end the list.
     */
    public static int thumbDrawable = 2130970238;
}
