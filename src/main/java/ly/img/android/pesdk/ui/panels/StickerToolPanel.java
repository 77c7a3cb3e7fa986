/*
 * Builds the sticker panel's UI from shared state models and applies the stickers chosen in it. On
 * attach it wires a category list and a sticker grid to two EntityAdapters, feeds the categories
 * from the UiConfigSticker category list, and restores the stored category selection. Clicks from
 * both adapters go to onItemSelected. That method either switches category (the grid, or a
 * per-category ImageSourceFragment in the container), opens the gallery, or handles a sticker.
 * Stickers from the grid, the gallery result and the StickerListener callback all end in
 * setCurrentSticker, which edits the captured image sticker layer or creates a new one.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import common.CommonIds;

import context.ContextProvider;
import model.MediaType;
import core.Strings;

import ly.img.android.pesdk.ui.activity.EditorActivity;

import gallery.GalleryIntents;

import app.sticker.ImageSourceFragment;
import app.sticker.StickerListener;

import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.EntityAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.CustomStickerCategoryItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.MetadataImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.ViewAnimatorListener;

import stickers.StickerIds;
import stickers.StickerLayouts;

/**
 * Sticker main panel, which offers all image sticker categories and their stickers.
 */
public class StickerToolPanel extends AbstractToolPanel implements EntityAdapter.OnItemClickListener, DataSourceArrayList.Callback, StickerListener {

  /**
   * Resource id handed out by getLayoutResource.
   */
  private static final int layoutResId = StickerLayouts.imgly_panel_tool_sticker;
  /**
   * Static, so every panel instance shares one intent. onAttached sets its data, type and MIME
   * extra on each attach, and openGallery launches a copy of it.
   */
  public static Intent pickImageIntent = GalleryIntents.createPickIntent(false);
  /**
   * Holds the fragment of a custom sticker category. It is visible only while such a category is
   * selected, and gridView is hidden during that time.
   */
  private FragmentContainerView customStickersContainer;
  private RecyclerView gridView;
  private HorizontalListView optionList;
  /**
   * categoryAdapter backs optionList with the category items. gridAdapter backs gridView with the
   * stickers of the selected StickerCategoryItem. Both adapters report clicks to this panel.
   */
  private EntityAdapter categoryAdapter, gridAdapter;

  private AssetConfig assetConfig;

  private LayerListSettings layerListSettings;

  private UiConfigSticker uiConfigSticker;
  /**
   * Captured once in onAttached and null unless the selected layer was an image sticker layer.
   * applyStickerToLayer never assigns it, so a layer it creates does not become the target of
   * later picks.
   */
  private ImageStickerLayerSettings imageStickerLayerSettings;
  /**
   * Keeps the selected category index. onItemSelected writes it, onAttached reads it to restore
   * the selection, and the refresh methods compare against it.
   */
  private UiStateSticker uiStateSticker;

  private DraggableExpandView expandView;

  /**
   * Set when a grid sticker click is accepted. It is cleared on detach, when a sticker is applied
   * to an existing or new layer, or when metadata handling fails. Until then, further sticker
   * clicks are ignored.
   */
  private boolean stickerPending = false;

  /**
   * @param stateHandler The root state for this panel
   */
  @Keep
  public StickerToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);

    // The models are looked up once here and reused by the methods below.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    uiConfigSticker = stateHandler.getSettingsModel(UiConfigSticker.class);
    uiStateSticker = stateHandler.getStateModel(UiStateSticker.class);
  }

  @Override
  protected int getLayoutResource() {
    return layoutResId;
  }

  @Override
  protected void onDetached() {
    // Clears the pending flag so that an unfinished sticker click cannot block sticker selection
    // when the panel is used again.
    stickerPending = false;
  }

  /**
   * This method adds an image sticker by the corresponding ImageStickerItem.
   * Items with metadata are not added; they only reset the pending state.
   *
   * @param imageStickerItem The ImageStickerItem that will be added
   * @see MetadataImageStickerItem
   */
  private void handleImageStickerItem(ImageStickerItem imageStickerItem) {
    // The asset is resolved through AssetConfig's image sticker asset map before the branch, but
    // only the plain-item branch uses it.
    ImageStickerAsset imageStickerAsset = imageStickerItem.getAsset(assetConfig.getAssetMap(ImageStickerAsset.class));

    // Plain items are applied directly. Metadata items take the fragment branch, whose exception
    // is caught below.
    if (!(imageStickerItem instanceof MetadataImageStickerItem)) {
      setCurrentSticker(imageStickerAsset);
    } else {
      MetadataImageStickerItem metadataImageStickerItem = (MetadataImageStickerItem) imageStickerItem;
      Class metadataClass = metadataImageStickerItem.getMetadataFragmentClass();
      try {
        androidx.fragment.app.DialogFragment metadataFragment = (androidx.fragment.app.DialogFragment) metadataClass.newInstance();
        // Metadata fragments are not supported by this panel, so this always fails.
        if (metadataFragment != null) {
          throw new ClassCastException();
        }
        throw new NullPointerException();
      } catch (Exception e) {
        e.printStackTrace();
        // Resetting the flag here means the next sticker click is accepted again.
        stickerPending = false;
      }
    }
  }

  /**
   * Calls onStickerReset on every ImageSourceFragment in the manager. onDetach runs it before
   * removeFragmentsByTag, so the fragments are reset before they are passed on for removal.
   */
  private void releaseCustomFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Without a fragment manager, there is nothing to reset.
    if (fragmentManager == null) {
      return;
    }

    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment fragment : fragments) {
      if (fragment instanceof ImageSourceFragment) {
        ImageSourceFragment f = (ImageSourceFragment) fragment;
        f.onStickerReset();
      }
    }
  }

  /**
   * Each fragment whose tag contains the custom-sticker prefix, except the one given, is passed to
   * m on a single transaction, which then ends with g. Passing null leaves no exception, so every
   * custom fragment matches.
   */
  private void removeOtherCustomFragments(Fragment except) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    FragmentTransaction transaction = null;
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment fragment : fragments) {
      if (fragment != except) {
        // The check uses contains because each tag is the prefix followed by a category id. For
        // example, id "abc" gives "CUSTOM_STICKERS_FRAGMENT_TAGabc".
        if (fragment.getTag() != null && fragment.getTag().contains("CUSTOM_STICKERS_FRAGMENT_TAG")) {
          // The transaction is opened lazily, so a call with no matching fragment creates none.
          if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
          }
          transaction.hide(fragment);
        }
      }
    }
    if (transaction != null) {
      transaction.commit();
    }
  }

  /**
   * Matches fragments the same way as removeOtherCustomFragments, but with no exception, calling o
   * on each match and ending with i. onAttached uses it with the custom-sticker prefix, and
   * onDetach with both tags.
   */
  private void removeFragmentsByTag(String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager == null) {
      return;
    }

    FragmentTransaction transaction = null;
    List<Fragment> fragments = fragmentManager.getFragments();
    for (Fragment fragment : fragments) {
      if (fragment.getTag() != null && fragment.getTag().contains(tag)) {
        if (transaction == null) {
          transaction = fragmentManager.beginTransaction();
        }
        transaction.remove(fragment);
      }
    }
    if (transaction != null) {
      transaction.commitNow();
    }
  }

  /**
   * Looks the fragment up by exact tag through h0. It returns null when there is no manager or no
   * match.
   */
  private androidx.fragment.app.DialogFragment findMetadataFragment() {
    androidx.fragment.app.DialogFragment fragment = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager == null) {
      return null;
    }
    Fragment f = fragmentManager.findFragmentByTag("CUSTOM_METADATA_FRAGMENT_TAG");
    if (f != null) {
      // The cast throws ClassCastException if a fragment of another type holds this tag.
      fragment = (androidx.fragment.app.DialogFragment) f;
    }
    return fragment;
  }

  /**
   * The lookup key is the prefix plus the given tag, which is the category item's id. This is the
   * same key onItemSelected uses when it first adds the fragment.
   */
  private ImageSourceFragment findCustomStickerFragment(String tag) {
    ImageSourceFragment fragment = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager == null) {
      return null;
    }
    Fragment f = fragmentManager.findFragmentByTag("CUSTOM_STICKERS_FRAGMENT_TAG" + tag);
    if (f != null) {
      fragment = (ImageSourceFragment) f;
    }
    return fragment;
  }

  /**
   * This method is called in onAttached and returns the selected layer if it is an image sticker layer.
   *
   * @see #onAttached(Context, View)
   */
  private ImageStickerLayerSettings getImageStickerLayerSettings() {
    AbsLayerSettings currentLayer = layerListSettings.getSelectedLayer();
    // The result is null when no layer is selected or the selected layer is of another type,
    // because instanceof is false for null.
    return currentLayer instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) currentLayer : null;
  }

  /**
   * Acts only when the changed item is the selected category. For example, with index 2 selected,
   * a change to item 2 invalidates and reselects it, while a change to item 5 does nothing.
   */
  private void refreshSelectedCategory(final int from) {
    //Refresh category item
    if (uiStateSticker.getCategoryIndex() == from) {
      categoryAdapter.invalidateItem(from);
      categoryAdapter.setSelectionIndex(from);
    }
  }

  /**
   * The range is half-open. With from=0 and to=3, a selected index of 2 is refreshed and index 3
   * is not.
   */
  private void refreshCategoryRange(int from, int to) {
    //Refresh category item
    if ((uiStateSticker.getCategoryIndex() >= from) && (uiStateSticker.getCategoryIndex() < to)) {
      categoryAdapter.invalidateItem(uiStateSticker.getCategoryIndex());
      categoryAdapter.setSelectionIndex(uiStateSticker.getCategoryIndex());
    }
  }

  private void expandOptionsView() {
    // Runs only via expandView.post from onItemSelected, so the expand happens in a later pass of
    // the message queue after the category switch.
    expandView.expand();
  }

  private void expandCustomOptionsView() {
    expandView.expand();
  }

  @Override
  public void onItemClick(DataSourceInterface entityNote) {
    // Both adapters share this listener, and the cast assumes every entity they hold is an
    // AbstractIdItem.
    onItemSelected((AbstractIdItem) entityNote);
  }

  /**
   * Handles the result of the gallery.
   * A picked image is added as a personal sticker and applied, any other source shows an error message.
   *
   * @see #openGallery()
   */
  private void onGalleryResult(int resultCode, Intent resulIntent) {
    // Any result other than RESULT_OK, such as a cancel, is ignored without a message.
    if (resultCode == Activity.RESULT_OK) {

      MediaType sourceType = MediaType.fromUri(resulIntent.getData());
      // Only data whose MediaType is IMAGE becomes a sticker.
      if (sourceType == MediaType.IMAGE) {
        ImageStickerAsset imageStickerAsset = ImageStickerAsset.fromUri(resulIntent.getData());
        StateHandler stateHandler = this.getStateHandler();
        AssetConfig assetConfig = stateHandler.getModel(AssetConfig.class);
        // The asset is registered with AssetConfig and listed as a personal sticker before it is
        // applied. A later click on that personal item can then resolve it through the asset map
        // in handleImageStickerItem.
        assetConfig.addAsset(imageStickerAsset);

        UiConfigSticker uiConfigSticker = stateHandler.getModel(UiConfigSticker.class);
        uiConfigSticker.addPersonalSticker(ImageStickerItem.fromAsset(imageStickerAsset));

        // setCurrentSticker also collapses expandView, which is a view, so the call is posted to
        // the main thread through ApplyStickerTask.
        ThreadUtils.runOnMainThread(new ApplyStickerTask(this, imageStickerAsset));
      } else {
        // Any other media type only shows a toast, and no asset is created.
        Toast.makeText(ContextProvider.getAppContext(), Strings.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show();
      }

    }
  }

  /**
   * Additions, removals, replacements and whole-list changes are not acted on. Only changed items
   * trigger a selection refresh.
   */
  @Override
  public void onItemRangeAdded(List e, int from, int to) {

  }

  @Override
  public void onItemRangeRemoved(List e, int from, int to) {

  }

  @Override
  public void onItemRangeChanged(List e, int from, int to) {
    // The refresh is posted on optionList with a 100 ms delay instead of running inside the list
    // callback.
    optionList.postDelayed(() -> refreshCategoryRange(from, to), 100);
  }

  @Override
  public void onListChanged(List e) {

  }

  /**
   * Called whenever an item in a AdapterView is selected.
   * If item was a StickerCategory, the StickerList with the new StickerCategory is loaded,
   * if it was a custom category, its fragment is shown,
   * if the given Item was a StickerButton the gallery intent to pick images is fired.
   * If the Item was a Sticker, it is handled by handleImageStickerItem.
   *
   * @param item the Item which was selected
   */
  public void onItemSelected(AbstractIdItem item) {
    // The flag is set before handling, so a second tap is ignored while the first is still
    // pending. A click on a sticker while one is pending falls through to the checks below.
    if (!stickerPending && item instanceof ImageStickerItem) {
      stickerPending = true;
      ImageStickerItem imageStickerItem = (ImageStickerItem) item;
      handleImageStickerItem(imageStickerItem);
    } else if (item instanceof PersonalStickerAddItem) {
      // The picked image comes back through onGalleryResult.
      openGallery();
    } else if (item instanceof StickerCategoryItem) {
      // A standard category shows the grid and hides the container. Passing null to
      // removeOtherCustomFragments hands every custom fragment to m.
      gridView.setVisibility(View.VISIBLE);
      customStickersContainer.setVisibility(View.GONE);
      removeOtherCustomFragments(null);
      // The clicked item's adapter position becomes the stored category index.
      int position = categoryAdapter.indexOf(item);
      uiStateSticker.setCategoryIndex(position);

      gridView.scrollToPosition(0);
      StickerCategoryItem category = (StickerCategoryItem) item;
      // The grid shows the stickers of the clicked category.
      gridAdapter.setData(category.getStickerList());
      // findViewById returns null when the layout lacks the view, hence the check.
      if (expandView != null) {
        expandView.post(this::expandOptionsView);
      }
    } else if (item instanceof CustomStickerCategoryItem) {
      // An existing fragment for this category is reused; otherwise one is created below.
      ImageSourceFragment customFragment = findCustomStickerFragment(item.getId());
      gridView.setVisibility(View.GONE);
      customStickersContainer.setVisibility(View.VISIBLE);

      int position = categoryAdapter.indexOf(item);
      uiStateSticker.setCategoryIndex(position);

      FragmentManager fragmentManager = getSupportFragmentManager();
      if (customFragment == null) {
        CustomStickerCategoryItem customItem = (CustomStickerCategoryItem) item;
        Class customFragmentClass = customItem.getFragmentClass();
        try {
          // newInstance needs an accessible no-argument constructor. Any failure, including a
          // class that is not an ImageSourceFragment, is only printed, and no fragment is added.
          customFragment = (ImageSourceFragment) customFragmentClass.newInstance();
          // Images picked inside the fragment come back to this panel through onStickerSelected.
          customFragment.setListener(this);
          if (fragmentManager != null) {
            // The tag is the prefix plus the item id, which is the key findCustomStickerFragment
            // looks for on the next click.
            fragmentManager
                .beginTransaction()
                .add(StickerIds.custom_stickers_container, customFragment, "CUSTOM_STICKERS_FRAGMENT_TAG" + customItem.getId())
                .commitAllowingStateLoss();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (fragmentManager != null) {
        // An existing fragment is passed to v on a new transaction instead of being created again.
        fragmentManager.beginTransaction().show(customFragment).commitAllowingStateLoss();
      }

      // Every custom fragment except this category's own is passed to m.
      removeOtherCustomFragments(customFragment);
      if (expandView != null) {
        expandView.post(this::expandCustomOptionsView);
      }
    }
  }

  /**
   * Calls the gallery with the corresponding pickImageIntent
   */
  protected void openGallery() {
    EditorActivity editorActivity = getActivity();
    if (editorActivity == null) {
      // Without an editor activity, nothing is launched.
      return;
    }
    try {
      // The launch gets a copy, so the shared static intent is not handed out itself.
      Intent currentIntent = new Intent(pickImageIntent);
      editorActivity.launchForResult(currentIntent, (resultCode, resulIntent) ->
          onGalleryResult(resultCode, resulIntent));
    } catch (ActivityNotFoundException ex) {
      // If no app can handle the pick intent, a toast is shown instead.
      Toast.makeText(ContextProvider.getAppContext(), Strings.imgly_no_gallery_found, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Animates the exit of the panel to the bottom.
   *
   * @param animationView The root view for this panel
   * @return the created Animator
   */
  @Override
  protected Animator createExitAnimator(View animationView) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(animationView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(animationView, "translationY", 0, optionList.getHeight())
    );
    animatorSet.addListener(new ViewAnimatorListener(animationView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  /**
   * Animates the show of the StickerOptionList from the bottom.
   *
   * @param animationView The root view for this panel
   * @return the created Animator
   */
  @Override
  protected Animator createShowAnimator(View animationView) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0f),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0f)
    );
    animatorSet.addListener(new ViewAnimatorListener(optionList, expandView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected void onAttached(Context context, final View view) {
    super.onAttached(context, view);
    // Any fragment already tagged with the custom-sticker prefix is handled before the views are
    // wired.
    removeFragmentsByTag("CUSTOM_STICKERS_FRAGMENT_TAG");

    androidx.fragment.app.DialogFragment metadataFragment = findMetadataFragment();
    if (metadataFragment != null) {
      // Metadata fragments are not supported by this panel.
      throw new ClassCastException();
    }
    // The shared static intent is set on every attach to pick images from external storage, with
    // an image MIME filter.
    pickImageIntent.setDataAndType(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        "image/*");
    pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
    // Read only here, so selection changes made while the panel is attached do not change which
    // layer setCurrentSticker edits.
    imageStickerLayerSettings = getImageStickerLayerSettings();

    gridView = (RecyclerView) view.findViewById(StickerIds.grid);
    optionList = (HorizontalListView) view.findViewById(CommonIds.optionList);
    expandView = (DraggableExpandView) view.findViewById(StickerIds.expandView);
    customStickersContainer = (FragmentContainerView) view.findViewById(StickerIds.custom_stickers_container);

    // This local shadows the optionList field. Registering the panel as a callback routes item
    // changes to the delayed refresh methods.
    final DataSourceArrayList optionList = uiConfigSticker.getCategoryList();
    optionList.addCallback(this);

    if (this.optionList != null) {
      categoryAdapter = new EntityAdapter();
      categoryAdapter.setData(optionList);
      categoryAdapter.setOnItemClickListener(this);
      this.optionList.setAdapter(categoryAdapter);
    }

    if (this.gridView != null) {
      gridAdapter = new EntityAdapter();
      gridAdapter.setOnItemClickListener(this);
      this.gridView.setAdapter(gridAdapter);
    }

    // Worked example: stored index 0 points at a non-category item and item 1 is a category. The
    // loop reads 0, then 1, and stops with i=2, so item 1 is selected.
    int currentCategoryId = uiStateSticker.getCategoryIndex();
    DataSourceInterface item = null;
    item = categoryAdapter.getEntityAt(currentCategoryId);
    int i = 0;
    // Find the first category item, beginning at the stored selection
    while(item != null && !(item instanceof StickerCategoryItem) && !(item instanceof CustomStickerCategoryItem) && i < categoryAdapter.getItemCount()){
      item = categoryAdapter.getEntityAt(i);
      i++;
    }
    if(item != null) {
      // The item is invalidated before setSelection, the same pattern the refresh methods use.
      categoryAdapter.invalidateEntity(item);
      categoryAdapter.setSelection(item);
    }
  }

  @Override
  protected int onBeforeDetach(View animationView, boolean useAnimation) {
    // Only animated detaches clear the layer selection. A detach without animation keeps the
    // selected layer.
    if (useAnimation) {
      layerListSettings.setSelectedLayer(null);
    }
    return super.onBeforeDetach(animationView, useAnimation);
  }

  @Override
  public void onDetach() {
    // Custom fragments are reset first, then fragments with either tag are removed.
    releaseCustomFragments();
    removeFragmentsByTag("CUSTOM_STICKERS_FRAGMENT_TAG");
    removeFragmentsByTag("CUSTOM_METADATA_FRAGMENT_TAG");
  }

  @Override
  public void onItemAdded(List e, int itemPosition) {

  }

  @Override
  public void onItemRemoved(List e, int from) {

  }

  @Override
  public void onItemChanged(List e, int from) {
    // This is the single-item counterpart of onItemRangeChanged, using the same 100 ms post.
    optionList.postDelayed(() -> refreshSelectedCategory(from), 100);
  }

  @Override
  public void onItemReplaced(List e, int from) {

  }

  @Override
  public void onStickerSelected(ImageSource source) {
    // Called by the custom fragments, since onItemSelected sets this panel as their listener.
    // Unlike onGalleryResult, the asset is registered but not added as a personal sticker.
    final ImageStickerAsset imageStickerAsset = ImageStickerAsset.fromImageSource(source);
    StateHandler stateHandler = this.getStateHandler();
    AssetConfig assetConfig = stateHandler.getModel(AssetConfig.class);
    assetConfig.addAsset(imageStickerAsset);

    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        setCurrentSticker(imageStickerAsset);
      }
    });
  }

  /**
   * Applies the given Sticker to the current ImageStickerLayer, or adds a new layer if there is none.
   * If the Sticker doesn't have any options, the colors of the layer are reset.
   *
   * @param imageStickerAsset current Sticker which will applied to the ImageStickerLayer
   * @see ImageStickerLayerSettings
   */
  public void setCurrentSticker(ImageStickerAsset imageStickerAsset) {
    // With no captured layer, a new one is created.
    if (imageStickerLayerSettings == null) {
      applyStickerToLayer(imageStickerAsset);
      stickerPending = false;
    } else {
      imageStickerLayerSettings.setStickerAsset(imageStickerAsset);

      // A sticker without options gets tint and solid color set to 0, so colors set for an earlier
      // sticker are not kept.
      if (ImageStickerAsset.OptionMode.NO_OPTIONS.equals(imageStickerAsset.getOptionMode())) {
        imageStickerLayerSettings.setTintColor(0);
        imageStickerLayerSettings.setSolidColor(0);
      }
      stickerPending = false;
    }

    if (expandView != null) {
      // The expand view collapses after both the edit path and the new-layer path.
      expandView.collapse();
    }
  }

  /**
   * Creates a new ImageStickerLayer with the given Sticker and adds it to the LayerList.
   * Depending on the CanvasSettings the layer is only added, or added and selected with a notification of the UiStateMenu.
   *
   * @param imageStickerAsset current Sticker which will applied to the new ImageStickerLayer
   * @see ImageStickerLayerSettings
   */
  public void applyStickerToLayer(ImageStickerAsset imageStickerAsset) {
    StateHandler stateHandler = getStateHandler();

    // This local shadows the field of the same name, so the field stays as it was and the next
    // pick creates yet another layer.
    SpriteLayerSettings imageStickerLayerSettings = (SpriteLayerSettings) stateHandler.createSettingsModel(ImageStickerLayerSettings.class, imageStickerAsset);
    if (stateHandler.getStateModel(CanvasSettings.class).isEnabled()) {

      layerListSettings.addLayer(imageStickerLayerSettings);
    } else {

      layerListSettings.addAndSelectLayer(imageStickerLayerSettings);
      ((UiStateMenu) stateHandler.getStateModel(UiStateMenu.class)).notifyLayerAdded(false);
    }
  }

  @Override
  protected Class[] getHistorySettings() {
    // Only LayerListSettings is listed as this panel's history settings.
    return new Class[]{
        LayerListSettings.class
    };
  }
}
