/*
 * Binds the search_item_user_grideview_bk layout and gives callers typed access to fifteen child
 * views. These are the avatar group; the name, age, gender, flag and message views; three numbered
 * tag image and text pairs; and a GridLayout named tags. The flow matches the other bindings:
 * inflate without attaching, optionally add the root to the parent, then resolve every child by id
 * in bind. The instance is built only when all fifteen ids resolve. Otherwise the first missing
 * one is named in a NullPointerException, and no partial binding is returned.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchItemUserGrideviewBkBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatarBGView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneMessage;

  /**
   * tagImg1 to tagImg3 match tagText1 to tagText3 only by their number suffix. The binding stores
   * each of them independently and does not link the pairs.
   */
  @NonNull
  public final ImageView tagImg1;

  @NonNull
  public final ImageView tagImg2;

  @NonNull
  public final ImageView tagImg3;

  @NonNull
  public final TextView tagText1;

  @NonNull
  public final TextView tagText2;

  @NonNull
  public final TextView tagText3;

  /**
   * The GridLayout is looked up and stored like any other child. Nothing here adds to or reads
   * from its children.
   */
  @NonNull
  public final GridLayout tags;

  private SearchItemUserGrideviewBkBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatarBGView, @NonNull RelativeLayout avatarLayout,
      @NonNull CircleImageView avatarView, @NonNull ImageView flagView, @NonNull ImageView gender,
      @NonNull TextView name, @NonNull TextView oneMessage, @NonNull ImageView tagImg1,
      @NonNull ImageView tagImg2, @NonNull ImageView tagImg3, @NonNull TextView tagText1,
      @NonNull TextView tagText2, @NonNull TextView tagText3, @NonNull GridLayout tags) {
    this.rootView = rootView;
    this.age = age;
    this.avatarBGView = avatarBGView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.flagView = flagView;
    this.gender = gender;
    this.name = name;
    this.oneMessage = oneMessage;
    this.tagImg1 = tagImg1;
    this.tagImg2 = tagImg2;
    this.tagImg3 = tagImg3;
    this.tagText1 = tagText1;
    this.tagText2 = tagText2;
    this.tagText3 = tagText3;
    this.tags = tags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemUserGrideviewBkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemUserGrideviewBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the root is returned and
    // the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.search_item_user_grideview_bk, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind. If bind then throws for a missing id, the root stays added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static SearchItemUserGrideviewBkBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Children are checked in the order below. With tag_text_2 and tags both missing, tag_text_2
      // is reported because it comes first.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatarBGView;
      ImageView avatarBGView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBGView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oneMessage;
      TextView oneMessage = ViewBindings.findChildViewById(rootView, id);
      if (oneMessage == null) {
        break missingId;
      }

      // Ids such as tag_img_1 use underscores before the digit. View binding folds them into field
      // names like tagImg1.
      id = R.id.tag_img_1;
      ImageView tagImg1 = ViewBindings.findChildViewById(rootView, id);
      if (tagImg1 == null) {
        break missingId;
      }

      id = R.id.tag_img_2;
      ImageView tagImg2 = ViewBindings.findChildViewById(rootView, id);
      if (tagImg2 == null) {
        break missingId;
      }

      id = R.id.tag_img_3;
      ImageView tagImg3 = ViewBindings.findChildViewById(rootView, id);
      if (tagImg3 == null) {
        break missingId;
      }

      id = R.id.tag_text_1;
      TextView tagText1 = ViewBindings.findChildViewById(rootView, id);
      if (tagText1 == null) {
        break missingId;
      }

      id = R.id.tag_text_2;
      TextView tagText2 = ViewBindings.findChildViewById(rootView, id);
      if (tagText2 == null) {
        break missingId;
      }

      id = R.id.tag_text_3;
      TextView tagText3 = ViewBindings.findChildViewById(rootView, id);
      if (tagText3 == null) {
        break missingId;
      }

      id = R.id.tags;
      GridLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new SearchItemUserGrideviewBkBinding((RelativeLayout) rootView, age, avatarBGView,
          avatarLayout, avatarView, flagView, gender, name, oneMessage, tagImg1, tagImg2, tagImg3,
          tagText1, tagText2, tagText3, tags);
    }
    // Turns the numeric id left from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
