/*
 * Binds the views of a list of five external-link rows to typed fields, so callers can fill and
 * wire them without repeated id lookups. inflate attaches the custom_external_link_list_component
 * layout under a parent and passes that parent to bind. bind looks up thirty child views by
 * resource id in a fixed order and checks each result as it goes. The first lookup that returns
 * null ends the search, and bind throws a NullPointerException naming that id's resource. Only
 * bind calls the private constructor, so every object handed out has all thirty fields set to
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

/**
 * Holds one reference per looked-up view. Instances exist only through bind or inflate, which
 * reach the constructor only after every lookup has succeeded.
 */
public final class ExternalLinkListBinding {
    /**
     * Arrow images, one per row. Like every public field here they are final and non-null, because
     * bind returns no binding while any lookup is null.
     */
    public final ImageView arrowBtnFive;
    public final ImageView arrowBtnFour;
    public final ImageView arrowBtnOne;
    public final ImageView arrowBtnThree;
    public final ImageView arrowBtnTwo;
    /**
     * Row containers for the five links. The number word in each name matches the id it is bound
     * from, e.g. externalLinkFour comes from external_link_four.
     */
    public final RelativeLayout externalLinkFive;
    public final RelativeLayout externalLinkFour;
    /**
     * Icon images for the five rows, bound from the external_link_icon_* ids.
     */
    public final ImageView externalLinkIconFive;
    public final ImageView externalLinkIconFour;
    public final ImageView externalLinkIconOne;
    public final ImageView externalLinkIconThree;
    public final ImageView externalLinkIconTwo;
    public final RelativeLayout externalLinkOne;
    public final RelativeLayout externalLinkThree;
    public final RelativeLayout externalLinkTwo;
    /**
     * Title layouts use ordinal names (first to fifth) where the other fields use number words.
     * Both follow the id names, e.g. fourthLinkTitleLayout comes from fourth_link_title_layout.
     */
    public final LinearLayout fifthLinkTitleLayout;
    public final LinearLayout firstLinkTitleLayout;
    public final LinearLayout fourthLinkTitleLayout;
    /**
     * Title and url text views, two per row, bound from the link_*_title and link_*_url ids.
     */
    public final TextView linkFiveTitle;
    public final TextView linkFiveUrl;
    public final TextView linkFourTitle;
    public final TextView linkFourUrl;
    public final TextView linkOneTitle;
    public final TextView linkOneUrl;
    public final TextView linkThreeTitle;
    public final TextView linkThreeUrl;
    public final TextView linkTwoTitle;
    public final TextView linkTwoUrl;
    public final LinearLayout secondLinkTitleLayout;
    public final LinearLayout thirdLinkTitleLayout;
    /**
     * The view that bind searched. After inflate this is the parent passed in, not a view created
     * by inflation.
     */
    private final View rootView;
    /**
     * Private so that the only route to an instance is bind, which guarantees each argument is
     * non-null. The parameter order matches the argument order in bind's return statement, so a
     * new view must be added at the same position in both places.
     */
    private ExternalLinkListBinding(
            View rootView,
            ImageView arrowBtnFive,
            ImageView arrowBtnFour,
            ImageView arrowBtnOne,
            ImageView arrowBtnThree,
            ImageView arrowBtnTwo,
            RelativeLayout externalLinkFive,
            RelativeLayout externalLinkFour,
            ImageView externalLinkIconFive,
            ImageView externalLinkIconFour,
            ImageView externalLinkIconOne,
            ImageView externalLinkIconThree,
            ImageView externalLinkIconTwo,
            RelativeLayout externalLinkOne,
            RelativeLayout externalLinkThree,
            RelativeLayout externalLinkTwo,
            LinearLayout fifthLinkTitleLayout,
            LinearLayout firstLinkTitleLayout,
            LinearLayout fourthLinkTitleLayout,
            TextView linkFiveTitle,
            TextView linkFiveUrl,
            TextView linkFourTitle,
            TextView linkFourUrl,
            TextView linkOneTitle,
            TextView linkOneUrl,
            TextView linkThreeTitle,
            TextView linkThreeUrl,
            TextView linkTwoTitle,
            TextView linkTwoUrl,
            LinearLayout secondLinkTitleLayout,
            LinearLayout thirdLinkTitleLayout) {
        this.rootView = rootView;
        this.arrowBtnFive = arrowBtnFive;
        this.arrowBtnFour = arrowBtnFour;
        this.arrowBtnOne = arrowBtnOne;
        this.arrowBtnThree = arrowBtnThree;
        this.arrowBtnTwo = arrowBtnTwo;
        this.externalLinkFive = externalLinkFive;
        this.externalLinkFour = externalLinkFour;
        this.externalLinkIconFive = externalLinkIconFive;
        this.externalLinkIconFour = externalLinkIconFour;
        this.externalLinkIconOne = externalLinkIconOne;
        this.externalLinkIconThree = externalLinkIconThree;
        this.externalLinkIconTwo = externalLinkIconTwo;
        this.externalLinkOne = externalLinkOne;
        this.externalLinkThree = externalLinkThree;
        this.externalLinkTwo = externalLinkTwo;
        this.fifthLinkTitleLayout = fifthLinkTitleLayout;
        this.firstLinkTitleLayout = firstLinkTitleLayout;
        this.fourthLinkTitleLayout = fourthLinkTitleLayout;
        this.linkFiveTitle = linkFiveTitle;
        this.linkFiveUrl = linkFiveUrl;
        this.linkFourTitle = linkFourTitle;
        this.linkFourUrl = linkFourUrl;
        this.linkOneTitle = linkOneTitle;
        this.linkOneUrl = linkOneUrl;
        this.linkThreeTitle = linkThreeTitle;
        this.linkThreeUrl = linkThreeUrl;
        this.linkTwoTitle = linkTwoTitle;
        this.linkTwoUrl = linkTwoUrl;
        this.secondLinkTitleLayout = secondLinkTitleLayout;
        this.thirdLinkTitleLayout = thirdLinkTitleLayout;
    }

    /**
     * Looks up all thirty views beneath rootView and returns them together, or throws on the first
     * absent one. findChildViewById is generic and takes its type from the assigned variable. A
     * view of the wrong class under a matching id therefore fails with ClassCastException rather
     * than the missing-view message.
     */
    public static ExternalLinkListBinding bind(View rootView) {
        // Reassigned before each lookup, so that when a break leaves the block it still holds the
        // id that failed. The code after the block reads it to build the error message.
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            // Lookups run in alphabetical order of id name, not row order. If several views are
            // missing, the one reported is the earliest here: with arrow_btn_four and
            // link_one_title both absent, the message names arrow_btn_four.
            id = AppResources.ViewIds.arrow_btn_five;
            // findChildViewById searches only the children of rootView and returns null if
            // rootView is not a ViewGroup or no child subtree holds the id; rootView itself is
            // never matched. Where two views share an id, the first child in index order that
            // contains one wins.
            ImageView arrowBtnFive = ViewBindings.findChildViewById(rootView, id);
            // Breaking out of the labeled block skips every later lookup and the return, landing
            // on the throw below.
            if (arrowBtnFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.arrow_btn_four;
            ImageView arrowBtnFour = ViewBindings.findChildViewById(rootView, id);
            if (arrowBtnFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.arrow_btn_one;
            ImageView arrowBtnOne = ViewBindings.findChildViewById(rootView, id);
            if (arrowBtnOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.arrow_btn_three;
            ImageView arrowBtnThree = ViewBindings.findChildViewById(rootView, id);
            if (arrowBtnThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.arrow_btn_two;
            ImageView arrowBtnTwo = ViewBindings.findChildViewById(rootView, id);
            if (arrowBtnTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_five;
            RelativeLayout externalLinkFive = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_four;
            RelativeLayout externalLinkFour = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_icon_five;
            ImageView externalLinkIconFive = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkIconFive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_icon_four;
            ImageView externalLinkIconFour = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkIconFour == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_icon_one;
            ImageView externalLinkIconOne = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkIconOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_icon_three;
            ImageView externalLinkIconThree = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkIconThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_icon_two;
            ImageView externalLinkIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkIconTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_one;
            RelativeLayout externalLinkOne = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkOne == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_three;
            RelativeLayout externalLinkThree = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkThree == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_two;
            RelativeLayout externalLinkTwo = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkTwo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fifth_link_title_layout;
            LinearLayout fifthLinkTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLinkTitleLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.first_link_title_layout;
            LinearLayout firstLinkTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinkTitleLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourth_link_title_layout;
            LinearLayout fourthLinkTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLinkTitleLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_five_title;
            TextView linkFiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkFiveTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_five_url;
            TextView linkFiveUrl = ViewBindings.findChildViewById(rootView, id);
            if (linkFiveUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_four_title;
            TextView linkFourTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkFourTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_four_url;
            TextView linkFourUrl = ViewBindings.findChildViewById(rootView, id);
            if (linkFourUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_one_title;
            TextView linkOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkOneTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_one_url;
            TextView linkOneUrl = ViewBindings.findChildViewById(rootView, id);
            if (linkOneUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_three_title;
            TextView linkThreeTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkThreeTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_three_url;
            TextView linkThreeUrl = ViewBindings.findChildViewById(rootView, id);
            if (linkThreeUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_two_title;
            TextView linkTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkTwoTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.link_two_url;
            TextView linkTwoUrl = ViewBindings.findChildViewById(rootView, id);
            if (linkTwoUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.second_link_title_layout;
            LinearLayout secondLinkTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinkTitleLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.third_link_title_layout;
            LinearLayout thirdLinkTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinkTitleLayout == null) {
                break missingId;
            }

            // Reached only after all thirty null checks pass. Arguments must follow the
            // constructor's parameter order exactly: many share a type (ten are TextViews), so
            // swapping two would still compile yet bind the wrong view.
            return new ExternalLinkListBinding(
                    rootView,
                    arrowBtnFive,
                    arrowBtnFour,
                    arrowBtnOne,
                    arrowBtnThree,
                    arrowBtnTwo,
                    externalLinkFive,
                    externalLinkFour,
                    externalLinkIconFive,
                    externalLinkIconFour,
                    externalLinkIconOne,
                    externalLinkIconThree,
                    externalLinkIconTwo,
                    externalLinkOne,
                    externalLinkThree,
                    externalLinkTwo,
                    fifthLinkTitleLayout,
                    firstLinkTitleLayout,
                    fourthLinkTitleLayout,
                    linkFiveTitle,
                    linkFiveUrl,
                    linkFourTitle,
                    linkFourUrl,
                    linkOneTitle,
                    linkOneUrl,
                    linkThreeTitle,
                    linkThreeUrl,
                    linkTwoTitle,
                    linkTwoUrl,
                    secondLinkTitleLayout,
                    thirdLinkTitleLayout
            );
        }
        // Turns the int id back into its full resource name for a readable message, such as
        // package:id/link_two_url. getResourceName throws Resources.NotFoundException instead if
        // the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view is absent, so the caller gets this exception and never a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the rows inside an existing parent and returns the binding. The parent is required
     * because the inflated views are attached to it and bind searches it.
     */
    public static ExternalLinkListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails at once with the message "parent" instead of letting inflate run with no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent
        // and returns parent, so the layout's views become children of parent.
        inflater.inflate(AppResources.layout.custom_external_link_list_component, parent);
        // bind searches parent rather than a returned child. If parent already held earlier
        // children with the same ids, a lookup would match those first, since children are
        // searched in index order.
        return bind(parent);
    }
}
