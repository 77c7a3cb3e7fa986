/*
 * Holds a flat table of named integer ids and nothing else: no methods, no logic, only public
 * static int fields that other code reads by class name. Names nest by underscore-joined prefix,
 * and every parent entry carries a lower value than its descendants. Values rise by exactly one
 * per line from 2132083233 to 2132083508, then jump to a second run from 2132083801 to 2132083812,
 * so every value in the table is distinct. Nothing here enforces that uniqueness; it holds only
 * because each literal was written to keep the sequence unbroken.
 */
package app.editor.resources;

/**
 * Because the class is abstract it cannot be created with new, and nothing in it needs an
 * instance, since every member is static. The fields are not final, so they are not compile-time
 * constants: a caller's reference reads the field's current value at run time rather than having
 * the number copied in when compiled, and an expression such as case ImglyResourceIds.Imgly would
 * not compile as a switch label. Any assignment to a field changes what every later reader sees.
 */
public abstract class ImglyResourceIds {
	/**
	 * The root entry opens the first run. Counting from here, the line offset of any entry in this
	 * run equals its value minus 2132083233; for example, Imgly_PESDK_default_OptionList is
	 * 2132083508, which gives 276 entries in the run.
	 */
	public static int Imgly = 2132083233;
	public static int Imgly_PESDK = 2132083234;
	public static int Imgly_PESDK_Button = 2132083235;
	/**
	 * The Camera group spans 2132083236 to 2132083257, 22 entries, and the next sibling,
	 * Imgly_PESDK_Editor, follows at 2132083258. A child always sits directly after its parent and
	 * before the parent's next sibling.
	 */
	public static int Imgly_PESDK_Camera = 2132083236;
	public static int Imgly_PESDK_Camera_CameraPreview = 2132083237;
	public static int Imgly_PESDK_Camera_CameraPreview_Focus = 2132083238;
	public static int Imgly_PESDK_Camera_CameraPreview_Surface = 2132083239;
	/**
	 * The UI subtree covers 18 values, 2132083240 to 2132083257, with Footer as 2132083241 to
	 * 2132083250 and Header as 2132083251 to 2132083257; Footer comes first because siblings are
	 * ordered alphabetically.
	 */
	public static int Imgly_PESDK_Camera_UI = 2132083240;
	public static int Imgly_PESDK_Camera_UI_Footer = 2132083241;
	public static int Imgly_PESDK_Camera_UI_Footer_Button = 2132083242;
	public static int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 2132083243;
	public static int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 2132083244;
	public static int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 2132083245;
	public static int Imgly_PESDK_Camera_UI_Footer_Container = 2132083246;
	public static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 2132083247;
	public static int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 2132083248;
	/**
	 * The Footer SeekSlider, at 2132083249, is a different value from Imgly_PESDK_SeekSlider
	 * (2132083481) and Imgly_PESDK_Widget_SeekSlider (2132083499), so a matching final name
	 * segment never means a shared id.
	 */
	public static int Imgly_PESDK_Camera_UI_Footer_SeekSlider = 2132083249;
	public static int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 2132083250;
	/**
	 * All five Header button entries, 2132083252 to 2132083257 apart from the Header root itself,
	 * stay inside the Header range, and the FlashButton children (Icon, Label) come before the
	 * HDRButton sibling.
	 */
	public static int Imgly_PESDK_Camera_UI_Header = 2132083251;
	public static int Imgly_PESDK_Camera_UI_Header_Button = 2132083252;
	public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 2132083253;
	public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 2132083254;
	public static int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 2132083255;
	public static int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 2132083256;
	public static int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 2132083257;
	/**
	 * Editor is the largest subtree, running from 2132083258 to
	 * Imgly_PESDK_Editor_Popup_Progress_Value at 2132083480, 223 entries in total.
	 */
	public static int Imgly_PESDK_Editor = 2132083258;
	/**
	 * The Activity entries fill 2132083259 to 2132083269, 11 values. ActionBar, Preview and
	 * ToolPanelContainer each repeat BottomActionBar and TopActionBar children, and each of those
	 * repeats gets its own value.
	 */
	public static int Imgly_PESDK_Editor_Activity = 2132083259;
	public static int Imgly_PESDK_Editor_Activity_ActionBar = 2132083260;
	public static int Imgly_PESDK_Editor_Activity_ActionBar_BottomActionBar = 2132083261;
	public static int Imgly_PESDK_Editor_Activity_ActionBar_TopActionBar = 2132083262;
	public static int Imgly_PESDK_Editor_Activity_Preview = 2132083263;
	public static int Imgly_PESDK_Editor_Activity_Preview_BottomActionBar = 2132083264;
	public static int Imgly_PESDK_Editor_Activity_Preview_TopActionBar = 2132083265;
	public static int Imgly_PESDK_Editor_Activity_Progress = 2132083266;
	public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer = 2132083267;
	public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_BottomActionBar = 2132083268;
	public static int Imgly_PESDK_Editor_Activity_ToolPanelContainer_TopActionBar = 2132083269;
	/**
	 * Panel spans 2132083270 to 2132083454, 185 entries. Its children appear in alphabetical
	 * order, with the lowercase default entry placed last after VideoTrim.
	 */
	public static int Imgly_PESDK_Editor_Panel = 2132083270;
	public static int Imgly_PESDK_Editor_Panel_Adjust = 2132083271;
	public static int Imgly_PESDK_Editor_Panel_Adjust_SeekSlider = 2132083272;
	public static int Imgly_PESDK_Editor_Panel_Adjust_SmallOptionList = 2132083273;
	/**
	 * Audio and all its Audio_ children take 2132083274 to 2132083282 before the longer sibling
	 * AudioComposition at 2132083283. A name's own descendants come first, ahead of a sibling
	 * whose name merely begins with the same letters.
	 */
	public static int Imgly_PESDK_Editor_Panel_Audio = 2132083274;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem = 2132083275;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Border = 2132083276;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Icon = 2132083277;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryIconItem_Label = 2132083278;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem = 2132083279;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Border = 2132083280;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Icon = 2132083281;
	public static int Imgly_PESDK_Editor_Panel_Audio_AudioCategoryItem_Label = 2132083282;
	public static int Imgly_PESDK_Editor_Panel_AudioComposition = 2132083283;
	public static int Imgly_PESDK_Editor_Panel_AudioComposition_AudioOverlaySlider = 2132083284;
	public static int Imgly_PESDK_Editor_Panel_AudioComposition_SeekSlider = 2132083285;
	/**
	 * AudioGallery covers 14 values, 2132083286 to 2132083299. AudioGalleryVertical (2132083287)
	 * and its Container come before AudioGalleryVerticalItem (2132083289) by the same rule:
	 * descendants first, longer sibling after.
	 */
	public static int Imgly_PESDK_Editor_Panel_AudioGallery = 2132083286;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical = 2132083287;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVertical_Container = 2132083288;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem = 2132083289;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Artist = 2132083290;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Duration = 2132083291;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_AudioGalleryVerticalItem_Label = 2132083292;
	/**
	 * Within each Expandable entry the BottomActionBar child precedes TopActionBar; Font and
	 * Sticker repeat this shape further down, each pair again with its own values.
	 */
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable = 2132083293;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_BottomActionBar = 2132083294;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_Expandable_TopActionBar = 2132083295;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_OptionList = 2132083296;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_Thumb = 2132083297;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid = 2132083298;
	public static int Imgly_PESDK_Editor_Panel_AudioGallery_VideoLibraryGrid_Container = 2132083299;
	/**
	 * Brush holds 3 values, 2132083300 to 2132083302, the same three-entry shape that
	 * AudioComposition, Focus and Menu use: a root plus two direct children.
	 */
	public static int Imgly_PESDK_Editor_Panel_Brush = 2132083300;
	public static int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 2132083301;
	public static int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 2132083302;
	/**
	 * Color takes 2132083303 to 2132083311. ColorItem and its three children fill 2132083304 to
	 * 2132083307, so ColorPicker lands at 2132083308, ahead of ColorPipetteItem.
	 */
	public static int Imgly_PESDK_Editor_Panel_Color = 2132083303;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorItem = 2132083304;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Background = 2132083305;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_Icon = 2132083306;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorItem_SelectOverlay = 2132083307;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorPicker = 2132083308;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem = 2132083309;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Border = 2132083310;
	public static int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Icon = 2132083311;
	/**
	 * Filter runs from 2132083312 to 2132083317, and Focus then starts at 2132083318 with no gap
	 * between the two groups.
	 */
	public static int Imgly_PESDK_Editor_Panel_Filter = 2132083312;
	public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 2132083313;
	public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 2132083314;
	public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 2132083315;
	public static int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 2132083316;
	public static int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 2132083317;
	public static int Imgly_PESDK_Editor_Panel_Focus = 2132083318;
	public static int Imgly_PESDK_Editor_Panel_Focus_OptionContainer = 2132083319;
	public static int Imgly_PESDK_Editor_Panel_Focus_SeekSlider = 2132083320;
	/**
	 * Font spans 14 values, 2132083321 to 2132083334. FontItem and FontVerticalItem both have
	 * Label and Text children, but because their prefixes differ each child has a separate value.
	 */
	public static int Imgly_PESDK_Editor_Panel_Font = 2132083321;
	public static int Imgly_PESDK_Editor_Panel_Font_Expandable = 2132083322;
	public static int Imgly_PESDK_Editor_Panel_Font_Expandable_BottomActionBar = 2132083323;
	public static int Imgly_PESDK_Editor_Panel_Font_Expandable_TopActionBar = 2132083324;
	public static int Imgly_PESDK_Editor_Panel_Font_FontItem = 2132083325;
	public static int Imgly_PESDK_Editor_Panel_Font_FontItem_Label = 2132083326;
	public static int Imgly_PESDK_Editor_Panel_Font_FontItem_Text = 2132083327;
	public static int Imgly_PESDK_Editor_Panel_Font_FontVertical = 2132083328;
	public static int Imgly_PESDK_Editor_Panel_Font_FontVertical_Container = 2132083329;
	public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem = 2132083330;
	public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Label = 2132083331;
	public static int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Text = 2132083332;
	public static int Imgly_PESDK_Editor_Panel_Font_OptionList = 2132083333;
	public static int Imgly_PESDK_Editor_Panel_Font_Thumb = 2132083334;
	/**
	 * Frame covers 2132083335 to 2132083343. NoneIcon follows Label because the ordering is
	 * alphabetical by name, not grouped by kind of entry.
	 */
	public static int Imgly_PESDK_Editor_Panel_Frame = 2132083335;
	public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem = 2132083336;
	public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Icon = 2132083337;
	public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Label = 2132083338;
	public static int Imgly_PESDK_Editor_Panel_Frame_FrameItem_NoneIcon = 2132083339;
	public static int Imgly_PESDK_Editor_Panel_Frame_FrameOption = 2132083340;
	public static int Imgly_PESDK_Editor_Panel_Frame_OptionList = 2132083341;
	public static int Imgly_PESDK_Editor_Panel_Frame_SeekSlider = 2132083342;
	public static int Imgly_PESDK_Editor_Panel_Frame_SmallOptionList = 2132083343;
	/**
	 * Menu has 3 entries (2132083344 to 2132083346) and Option has 5 (2132083347 to 2132083351);
	 * ActivatableOptionItem sorts before OptionItem.
	 */
	public static int Imgly_PESDK_Editor_Panel_Menu = 2132083344;
	public static int Imgly_PESDK_Editor_Panel_Menu_OptionList = 2132083345;
	public static int Imgly_PESDK_Editor_Panel_Menu_SmallOptionList = 2132083346;
	public static int Imgly_PESDK_Editor_Panel_Option = 2132083347;
	public static int Imgly_PESDK_Editor_Panel_Option_ActivatableOptionItem = 2132083348;
	public static int Imgly_PESDK_Editor_Panel_Option_OptionItem = 2132083349;
	public static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Icon = 2132083350;
	public static int Imgly_PESDK_Editor_Panel_Option_OptionItem_Label = 2132083351;
	/**
	 * Overlay spans 12 values, 2132083352 to 2132083363. OverlayItem_Overlay_Icon (2132083362)
	 * nests one level deeper than its siblings, which shows that nesting depth does not change the
	 * one-per-line step.
	 */
	public static int Imgly_PESDK_Editor_Panel_Overlay = 2132083352;
	public static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem = 2132083353;
	public static int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem_Label = 2132083354;
	public static int Imgly_PESDK_Editor_Panel_Overlay_ModeContainer = 2132083355;
	public static int Imgly_PESDK_Editor_Panel_Overlay_ModeList = 2132083356;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem = 2132083357;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Border = 2132083358;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Icon = 2132083359;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Label = 2132083360;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay = 2132083361;
	public static int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon = 2132083362;
	public static int Imgly_PESDK_Editor_Panel_Overlay_SeekSlider = 2132083363;
	public static int Imgly_PESDK_Editor_Panel_SmallOptionItem = 2132083364;
	public static int Imgly_PESDK_Editor_Panel_SmallOptionItem_Icon = 2132083365;
	/**
	 * Soundstripe takes 2132083366 to 2132083370. Its Empty, Error, Retry and SearchBox children
	 * repeat exactly under Sticker_Giphy at 2132083381 to 2132083384, with matching suffixes but
	 * distinct values.
	 */
	public static int Imgly_PESDK_Editor_Panel_Soundstripe = 2132083366;
	public static int Imgly_PESDK_Editor_Panel_Soundstripe_Empty = 2132083367;
	public static int Imgly_PESDK_Editor_Panel_Soundstripe_Error = 2132083368;
	public static int Imgly_PESDK_Editor_Panel_Soundstripe_Retry = 2132083369;
	public static int Imgly_PESDK_Editor_Panel_Soundstripe_SearchBox = 2132083370;
	public static int Imgly_PESDK_Editor_Panel_SpriteDuration = 2132083371;
	public static int Imgly_PESDK_Editor_Panel_SpriteDuration_SmallOptionList = 2132083372;
	public static int Imgly_PESDK_Editor_Panel_SpriteDuration_TrimSpriteSlider = 2132083373;
	/**
	 * Sticker is the largest panel group, 24 entries from 2132083374 to 2132083397; its Giphy
	 * subgroup occupies 2132083380 to 2132083384.
	 */
	public static int Imgly_PESDK_Editor_Panel_Sticker = 2132083374;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable = 2132083375;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_BottomActionBar = 2132083376;
	/**
	 * The Expandable children run BottomActionBar, Grid, Thumb, TopActionBar in that order,
	 * because "Th" sorts before "To".
	 */
	public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Grid = 2132083377;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Thumb = 2132083378;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Expandable_TopActionBar = 2132083379;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy = 2132083380;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Empty = 2132083381;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Error = 2132083382;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_Retry = 2132083383;
	public static int Imgly_PESDK_Editor_Panel_Sticker_Giphy_SearchBox = 2132083384;
	public static int Imgly_PESDK_Editor_Panel_Sticker_OptionList = 2132083385;
	public static int Imgly_PESDK_Editor_Panel_Sticker_SeekSlider = 2132083386;
	public static int Imgly_PESDK_Editor_Panel_Sticker_SmallOptionList = 2132083387;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem = 2132083388;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Icon = 2132083389;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Label = 2132083390;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem = 2132083391;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Icon = 2132083392;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Label = 2132083393;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerOption = 2132083394;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem = 2132083395;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Icon = 2132083396;
	public static int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Label = 2132083397;
	/**
	 * Text covers 5 values, 2132083398 to 2132083402. TextDesign, at 2132083403 to 2132083415,
	 * follows it as the longer-named sibling, after all of Text's children.
	 */
	public static int Imgly_PESDK_Editor_Panel_Text = 2132083398;
	public static int Imgly_PESDK_Editor_Panel_Text_InputField = 2132083399;
	public static int Imgly_PESDK_Editor_Panel_Text_OptionList = 2132083400;
	public static int Imgly_PESDK_Editor_Panel_Text_SmallOptionList = 2132083401;
	public static int Imgly_PESDK_Editor_Panel_Text_TextOptions = 2132083402;
	public static int Imgly_PESDK_Editor_Panel_TextDesign = 2132083403;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem = 2132083404;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorItem_Icon = 2132083405;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_ColorList = 2132083406;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_InputField = 2132083407;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_OptionList = 2132083408;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_SmallOptionList = 2132083409;
	/**
	 * TextDesignItem and its four descendants use 2132083410 to 2132083414; Overlay_Icon is placed
	 * directly under Overlay before TextOptions resumes the sibling list at 2132083415.
	 */
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem = 2132083410;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Border = 2132083411;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Icon = 2132083412;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay = 2132083413;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextDesignItem_Overlay_Icon = 2132083414;
	public static int Imgly_PESDK_Editor_Panel_TextDesign_TextOptions = 2132083415;
	/**
	 * Tool spans 8 values, 2132083416 to 2132083423, split into FolderItem (2132083417 to
	 * 2132083420) and ToolItem (2132083421 to 2132083423).
	 */
	public static int Imgly_PESDK_Editor_Panel_Tool = 2132083416;
	public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem = 2132083417;
	public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Border = 2132083418;
	public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Icon = 2132083419;
	public static int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Label = 2132083420;
	public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem = 2132083421;
	public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Icon = 2132083422;
	public static int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label = 2132083423;
	/**
	 * Transform takes 11 values, 2132083424 to 2132083434. Button_Flip and Button_Rotate sit
	 * between Button and CropItem.
	 */
	public static int Imgly_PESDK_Editor_Panel_Transform = 2132083424;
	public static int Imgly_PESDK_Editor_Panel_Transform_Button = 2132083425;
	public static int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 2132083426;
	public static int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 2132083427;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem = 2132083428;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 2132083429;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 2132083430;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 2132083431;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay = 2132083432;
	public static int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 2132083433;
	public static int Imgly_PESDK_Editor_Panel_Transform_Slider = 2132083434;
	/**
	 * The Video category entries mirror the Audio category entries (IconItem and Item, each with
	 * Border, Icon and Label), 9 values from 2132083435 to 2132083443, all distinct from the Audio
	 * ones.
	 */
	public static int Imgly_PESDK_Editor_Panel_Video = 2132083435;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem = 2132083436;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Border = 2132083437;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Icon = 2132083438;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryIconItem_Label = 2132083439;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem = 2132083440;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Border = 2132083441;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Icon = 2132083442;
	public static int Imgly_PESDK_Editor_Panel_Video_VideoCategoryItem_Label = 2132083443;
	/**
	 * VideoComposition (2132083444 to 2132083447) and VideoLibrary (2132083448 to 2132083451)
	 * precede VideoTrim, the only panel entry with no children.
	 */
	public static int Imgly_PESDK_Editor_Panel_VideoComposition = 2132083444;
	public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem = 2132083445;
	public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Holder = 2132083446;
	public static int Imgly_PESDK_Editor_Panel_VideoComposition_VideoItem_Icon = 2132083447;
	public static int Imgly_PESDK_Editor_Panel_VideoLibrary = 2132083448;
	public static int Imgly_PESDK_Editor_Panel_VideoLibrary_Expandable = 2132083449;
	public static int Imgly_PESDK_Editor_Panel_VideoLibrary_OptionList = 2132083450;
	public static int Imgly_PESDK_Editor_Panel_VideoLibrary_Thumb = 2132083451;
	public static int Imgly_PESDK_Editor_Panel_VideoTrim = 2132083452;
	/**
	 * The lowercase default entry comes after every uppercase sibling, so it sits at the end of
	 * Panel, 2132083453 to 2132083454, just before Popup at 2132083455.
	 */
	public static int Imgly_PESDK_Editor_Panel_default = 2132083453;
	public static int Imgly_PESDK_Editor_Panel_default_OptionContainer = 2132083454;
	/**
	 * Popup spans 26 values, 2132083455 to 2132083480. Its direct Button entry (2132083459) is
	 * distinct from Confirm_Button (2132083465) and Error_Button (2132083473).
	 */
	public static int Imgly_PESDK_Editor_Popup = 2132083455;
	public static int Imgly_PESDK_Editor_Popup_Brush = 2132083456;
	public static int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 2132083457;
	public static int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 2132083458;
	public static int Imgly_PESDK_Editor_Popup_Button = 2132083459;
	public static int Imgly_PESDK_Editor_Popup_Button_Agree = 2132083460;
	public static int Imgly_PESDK_Editor_Popup_Button_Disagree = 2132083461;
	/**
	 * ButtonContainer comes after Button's two children at 2132083460 and 2132083461, following
	 * the descendants-first rule.
	 */
	public static int Imgly_PESDK_Editor_Popup_ButtonContainer = 2132083462;
	/**
	 * Confirm covers 8 values, 2132083463 to 2132083470, one more than Error's 7 because of the
	 * extra default_Background entry at the end.
	 */
	public static int Imgly_PESDK_Editor_Popup_Confirm = 2132083463;
	public static int Imgly_PESDK_Editor_Popup_Confirm_Background = 2132083464;
	public static int Imgly_PESDK_Editor_Popup_Confirm_Button = 2132083465;
	public static int Imgly_PESDK_Editor_Popup_Confirm_Button_Agree = 2132083466;
	public static int Imgly_PESDK_Editor_Popup_Confirm_ButtonContainer = 2132083467;
	public static int Imgly_PESDK_Editor_Popup_Confirm_Text = 2132083468;
	public static int Imgly_PESDK_Editor_Popup_Confirm_Title = 2132083469;
	/**
	 * The parent prefix Imgly_PESDK_Editor_Popup_Confirm_default has no entry of its own here.
	 * This name, together with Widget_ActionBar_default_Button and Widget_default_ColorPicker,
	 * shows that a listed prefix is not guaranteed.
	 */
	public static int Imgly_PESDK_Editor_Popup_Confirm_default_Background = 2132083470;
	public static int Imgly_PESDK_Editor_Popup_Error = 2132083471;
	public static int Imgly_PESDK_Editor_Popup_Error_Background = 2132083472;
	public static int Imgly_PESDK_Editor_Popup_Error_Button = 2132083473;
	public static int Imgly_PESDK_Editor_Popup_Error_Button_Agree = 2132083474;
	public static int Imgly_PESDK_Editor_Popup_Error_ButtonContainer = 2132083475;
	public static int Imgly_PESDK_Editor_Popup_Error_Text = 2132083476;
	public static int Imgly_PESDK_Editor_Popup_Error_Title = 2132083477;
	/**
	 * Progress closes the Editor subtree at 2132083478 to 2132083480, so the next top-level
	 * sibling, SeekSlider, starts at 2132083481.
	 */
	public static int Imgly_PESDK_Editor_Popup_Progress = 2132083478;
	public static int Imgly_PESDK_Editor_Popup_Progress_ProgressBar = 2132083479;
	public static int Imgly_PESDK_Editor_Popup_Progress_Value = 2132083480;
	/**
	 * SeekSlider and its Transparent child take 2132083481 to 2132083482, between Editor and
	 * Widget in alphabetical order.
	 */
	public static int Imgly_PESDK_SeekSlider = 2132083481;
	public static int Imgly_PESDK_SeekSlider_Transparent = 2132083482;
	/**
	 * Widget spans 19 values, 2132083483 to 2132083501. ActionBar alone takes 10 of them,
	 * 2132083484 to 2132083493.
	 */
	public static int Imgly_PESDK_Widget = 2132083483;
	public static int Imgly_PESDK_Widget_ActionBar = 2132083484;
	public static int Imgly_PESDK_Widget_ActionBar_Button = 2132083485;
	public static int Imgly_PESDK_Widget_ActionBar_Button_AcceptButton = 2132083486;
	public static int Imgly_PESDK_Widget_ActionBar_Button_CancelButton = 2132083487;
	public static int Imgly_PESDK_Widget_ActionBar_TabBar = 2132083488;
	public static int Imgly_PESDK_Widget_ActionBar_TabBar_Tab = 2132083489;
	public static int Imgly_PESDK_Widget_ActionBar_TabBar_Tabs = 2132083490;
	public static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer = 2132083491;
	public static int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer_TitleItem = 2132083492;
	/**
	 * This lowercase default entry comes last within ActionBar, after TitleAnimationContainer,
	 * just as default comes last under Panel.
	 */
	public static int Imgly_PESDK_Widget_ActionBar_default_Button = 2132083493;
	/**
	 * ColorPicker holds 5 values, 2132083494 to 2132083498. Its children, AlphaSlider, Background,
	 * ColorValueSlider and HueSlider, appear in alphabetical order.
	 */
	public static int Imgly_PESDK_Widget_ColorPicker = 2132083494;
	public static int Imgly_PESDK_Widget_ColorPicker_AlphaSlider = 2132083495;
	public static int Imgly_PESDK_Widget_ColorPicker_Background = 2132083496;
	public static int Imgly_PESDK_Widget_ColorPicker_ColorValueSlider = 2132083497;
	public static int Imgly_PESDK_Widget_ColorPicker_HueSlider = 2132083498;
	public static int Imgly_PESDK_Widget_SeekSlider = 2132083499;
	public static int Imgly_PESDK_Widget_SeekSliderContainer = 2132083500;
	/**
	 * Widget_default_ColorPicker (2132083501) is a separate value from Widget_ColorPicker
	 * (2132083494), even though the two names differ only in the inserted default segment.
	 */
	public static int Imgly_PESDK_Widget_default_ColorPicker = 2132083501;
	/**
	 * The default group is the last top-level child of PESDK and takes 7 values, 2132083502 to
	 * 2132083508.
	 */
	public static int Imgly_PESDK_default = 2132083502;
	public static int Imgly_PESDK_default_Item = 2132083503;
	public static int Imgly_PESDK_default_Item_Icon = 2132083504;
	public static int Imgly_PESDK_default_Item_Label = 2132083505;
	public static int Imgly_PESDK_default_Item_SelectOverlay = 2132083506;
	public static int Imgly_PESDK_default_Item_Value = 2132083507;
	/**
	 * This entry ends the first run. The values 2132083509 to 2132083800, 292 numbers, are not
	 * assigned anywhere in this table.
	 */
	public static int Imgly_PESDK_default_OptionList = 2132083508;
	/**
	 * The Theme run forms a 3 by 4 grid: the base, DayNight and Light, each in a plain form and in
	 * NoFullscreen, TopActionBar and TopActionBar_NoFullscreen variants, for 12 values from
	 * 2132083801 to 2132083812.
	 */
	public static int Theme_Imgly = 2132083801;
	public static int Theme_Imgly_DayNight = 2132083802;
	public static int Theme_Imgly_DayNight_NoFullscreen = 2132083803;
	public static int Theme_Imgly_DayNight_TopActionBar = 2132083804;
	public static int Theme_Imgly_DayNight_TopActionBar_NoFullscreen = 2132083805;
	public static int Theme_Imgly_Light = 2132083806;
	public static int Theme_Imgly_Light_NoFullscreen = 2132083807;
	public static int Theme_Imgly_Light_TopActionBar = 2132083808;
	public static int Theme_Imgly_Light_TopActionBar_NoFullscreen = 2132083809;
	/**
	 * The base variants are split. Theme_Imgly is at 2132083801, but its NoFullscreen and
	 * TopActionBar forms come at 2132083810 to 2132083812, after all the DayNight and Light
	 * entries, because the base's descendants sort behind its alphabetically earlier siblings.
	 */
	public static int Theme_Imgly_NoFullscreen = 2132083810;
	public static int Theme_Imgly_TopActionBar = 2132083811;
	public static int Theme_Imgly_TopActionBar_NoFullscreen = 2132083812;
}
