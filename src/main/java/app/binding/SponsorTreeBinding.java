/*
 * Gives typed, non-null access to the fifteen views of the a_sponsortree layout, among them seven
 * ViewStub placeholders and several app-specific components. Either inflate overload builds the
 * tree, optionally attaches it to a parent, and passes the root to bind. bind finds every required
 * child by ID and casts it, then builds the immutable holder or throws naming the first absent ID.
 * The ViewStub fields hold the stubs themselves, not whatever they later inflate into, so code
 * that inflates a stub must use the view returned by ViewStub.inflate to reach the inflated
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.selvatec.android.ui.components.BottomNavigationBar;
import com.selvatec.android.ui.components.popUp.popUpUserList.CustomSuggestionsPopUpComponent;
import com.selvatec.android.ui.components.tutorialsSignUp.CustomComponentFirstTutorial;
import com.selvatec.android.ui.components.uploadTile.CustomComponentUploadTile;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

/**
 * Android view binding for <code>a_sponsortree.xml</code>.
 */
public final class SponsorTreeBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; a layout whose root element is any other
   * class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final LottieAnimationView confettiAnim;

  /**
   * This and the other ViewStub fields are found only while each stub is still in the tree;
   * ViewStub.inflate removes the stub from its parent, so binding a tree in which a stub was
   * already inflated makes that lookup fail.
   */
  @NonNull
  public final ViewStub fifthTimeTutorial;

  @NonNull
  public final ViewStub firstTutorialStub;

  @NonNull
  public final ViewStub forthTimeTutorial;

  @NonNull
  public final ViewStub forthTutorialStubText;

  @NonNull
  public final ViewStub forthTutorialStubWalletArrow;

  @NonNull
  public final RelativeLayout greyArea;

  /**
   * Like popUpComponent and uploadContainerComponent, this is cast to an app-specific class, so
   * the XML tag must name that class or a subclass of it.
   */
  @NonNull
  public final CustomComponentFirstTutorial inviteFriendsTutorial;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final CustomSuggestionsPopUpComponent popUpComponent;

  @NonNull
  public final ViewStub secondTutorialStub;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewStub thirdTutorialStub;

  @NonNull
  public final CustomComponentUploadTile uploadContainerComponent;

  /**
   * Called only from bind once all fifteen lookups succeeded, so each field receives a non-null
   * view.
   */
  private SponsorTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull LottieAnimationView confettiAnim,
      @NonNull ViewStub fifthTimeTutorial, @NonNull ViewStub firstTutorialStub,
      @NonNull ViewStub forthTimeTutorial, @NonNull ViewStub forthTutorialStubText,
      @NonNull ViewStub forthTutorialStubWalletArrow, @NonNull RelativeLayout greyArea,
      @NonNull CustomComponentFirstTutorial inviteFriendsTutorial, @NonNull ViewPager2 mainPager,
      @NonNull CustomSuggestionsPopUpComponent popUpComponent, @NonNull ViewStub secondTutorialStub,
      @NonNull TabLayout tabLayout, @NonNull ViewStub thirdTutorialStub,
      @NonNull CustomComponentUploadTile uploadContainerComponent) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.confettiAnim = confettiAnim;
    this.fifthTimeTutorial = fifthTimeTutorial;
    this.firstTutorialStub = firstTutorialStub;
    this.forthTimeTutorial = forthTimeTutorial;
    this.forthTutorialStubText = forthTutorialStubText;
    this.forthTutorialStubWalletArrow = forthTutorialStubWalletArrow;
    this.greyArea = greyArea;
    this.inviteFriendsTutorial = inviteFriendsTutorial;
    this.mainPager = mainPager;
    this.popUpComponent = popUpComponent;
    this.secondTutorialStub = secondTutorialStub;
    this.tabLayout = tabLayout;
    this.thirdTutorialStub = thirdTutorialStub;
    this.uploadContainerComponent = uploadContainerComponent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; without a parent, the layout_ attributes on the
    // layout's root element have no parent LayoutParams to be applied to, so inflate ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself; attaching, if
    // asked for, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(ResourceLayouts.a_sponsortree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorTreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block with id left at the failing ID, skipping
    // the constructor call and reaching the throw.
    missingId: {
      id = ResourceIds.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = ResourceIds.confetti_anim;
      LottieAnimationView confettiAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (confettiAnim == null) {
        break missingId;
      }

      id = ResourceIds.fifth_time_tutorial;
      ViewStub fifthTimeTutorial = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (fifthTimeTutorial == null) {
        break missingId;
      }

      id = ResourceIds.first_tutorial_stub;
      ViewStub firstTutorialStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (firstTutorialStub == null) {
        break missingId;
      }

      id = ResourceIds.forth_time_tutorial;
      ViewStub forthTimeTutorial = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (forthTimeTutorial == null) {
        break missingId;
      }

      id = ResourceIds.forth_tutorial_stub_text;
      ViewStub forthTutorialStubText = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (forthTutorialStubText == null) {
        break missingId;
      }

      id = ResourceIds.forth_tutorial_stub_wallet_arrow;
      ViewStub forthTutorialStubWalletArrow = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (forthTutorialStubWalletArrow == null) {
        break missingId;
      }

      id = ResourceIds.grey_area;
      RelativeLayout greyArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (greyArea == null) {
        break missingId;
      }

      // The resource is named invite_friends_tutorail while the field is inviteFriendsTutorial; an
      // error message for this lookup shows the resource name as spelled here.
      id = ResourceIds.invite_friends_tutorail;
      CustomComponentFirstTutorial inviteFriendsTutorial = (CustomComponentFirstTutorial) ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTutorial == null) {
        break missingId;
      }

      id = ResourceIds.mainPager;
      // ViewPager2 and TabLayout are bound separately; nothing in this binding links the tabs to
      // the pager.
      ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = ResourceIds.popUpComponent;
      CustomSuggestionsPopUpComponent popUpComponent = (CustomSuggestionsPopUpComponent) ViewBindings.findChildViewById(rootView, id);
      if (popUpComponent == null) {
        break missingId;
      }

      id = ResourceIds.second_tutorial_stub;
      ViewStub secondTutorialStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (secondTutorialStub == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.third_tutorial_stub;
      ViewStub thirdTutorialStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (thirdTutorialStub == null) {
        break missingId;
      }

      id = ResourceIds.upload_container_component;
      CustomComponentUploadTile uploadContainerComponent = (CustomComponentUploadTile) ViewBindings.findChildViewById(rootView, id);
      if (uploadContainerComponent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share the
      // ViewStub type, so a swap would still compile and misassign stubs.
      return new SponsorTreeBinding((ConstraintLayout) rootView, bottomNavigationBar, confettiAnim,
          fifthTimeTutorial, firstTutorialStub, forthTimeTutorial, forthTutorialStubText,
          forthTutorialStubWalletArrow, greyArea, inviteFriendsTutorial, mainPager, popUpComponent,
          secondTutorialStub, tabLayout, thirdTutorialStub, uploadContainerComponent);
    }
    // Runs only after a break; getResourceName turns the integer ID back into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
