/*
 * Holds the views of the fragment_custom_layout_messages layout, whose root is a ConstraintLayout,
 * as final non-null fields. The inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each required child in a fixed order, throws an exception naming the first one
 * absent, and otherwise builds the instance through the private constructor. chatRootLayout is the
 * only field that is not looked up: bind takes it from the root itself, so it and getRoot refer to
 * the same view.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.messages.MessagesList;
import com.nornevik.nornevik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCustomLayoutMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as chatRootLayout, because bind passes rootView for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any View subclass under blueView satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View blueView;

  /**
   * Bound as a TextView, not a Button; any TextView subclass placed under btnSayHi satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnSayHi;

  @NonNull
  public final ConstraintLayout chatRootLayout;

  @NonNull
  public final FrameLayout flChatFirstHint;

  @NonNull
  public final FrameLayout flChatSecondHint;

  @NonNull
  public final FrameLayout flChatThirdHint;

  /**
   * Typed as CircleImageView from a third-party library. A view of another class under imgAvatar
   * makes the assignment in bind throw ClassCastException, because findChildViewById's generic
   * result is cast there.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView ivCloseProhibitedActs;

  @NonNull
  public final ImageView ivClubExpirationClose;

  @NonNull
  public final ImageView ivFlyingOwlSuggestion;

  @NonNull
  public final LinearLayout llClubExpiration;

  @NonNull
  public final LinearLayout llFirstChatHiMessage;

  @NonNull
  public final LinearLayout llProhibitedActs;

  @NonNull
  public final TextView localTime;

  /**
   * The chat list view from the ChatKit library. Only the view is bound; no adapter is attached
   * here.
   */
  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClubExpiration;

  @NonNull
  public final TextView tvInterlocutorName;

  @NonNull
  public final TextView tvOwlExplanation;

  @NonNull
  public final TextView tvProhibitedActs;

  /**
   * Private, so instances come only from bind, after every looked-up argument has passed its null
   * check. Values are stored unchanged.
   */
  private FragmentCustomLayoutMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blueView, @NonNull TextView btnSayHi,
      @NonNull ConstraintLayout chatRootLayout, @NonNull FrameLayout flChatFirstHint,
      @NonNull FrameLayout flChatSecondHint, @NonNull FrameLayout flChatThirdHint,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView imgCountry,
      @NonNull ImageView ivCloseProhibitedActs, @NonNull ImageView ivClubExpirationClose,
      @NonNull ImageView ivFlyingOwlSuggestion, @NonNull LinearLayout llClubExpiration,
      @NonNull LinearLayout llFirstChatHiMessage, @NonNull LinearLayout llProhibitedActs,
      @NonNull TextView localTime, @NonNull MessagesList messagesList,
      @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvClubExpiration, @NonNull TextView tvInterlocutorName,
      @NonNull TextView tvOwlExplanation, @NonNull TextView tvProhibitedActs) {
    this.rootView = rootView;
    this.blueView = blueView;
    this.btnSayHi = btnSayHi;
    this.chatRootLayout = chatRootLayout;
    this.flChatFirstHint = flChatFirstHint;
    this.flChatSecondHint = flChatSecondHint;
    this.flChatThirdHint = flChatThirdHint;
    this.imgAvatar = imgAvatar;
    this.imgCountry = imgCountry;
    this.ivCloseProhibitedActs = ivCloseProhibitedActs;
    this.ivClubExpirationClose = ivClubExpirationClose;
    this.ivFlyingOwlSuggestion = ivFlyingOwlSuggestion;
    this.llClubExpiration = llClubExpiration;
    this.llFirstChatHiMessage = llFirstChatHiMessage;
    this.llProhibitedActs = llProhibitedActs;
    this.localTime = localTime;
    this.messagesList = messagesList;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.tvClubExpiration = tvClubExpiration;
    this.tvInterlocutorName = tvInterlocutorName;
    this.tvOwlExplanation = tvOwlExplanation;
    this.tvProhibitedActs = tvProhibitedActs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomLayoutMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root reaches bind. When attaching is
   * asked for, it is done afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCustomLayoutMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_layout_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for twenty-one ids. Any single missing one aborts the whole
   * bind, so no caller ever sees a binding with a null field.
   */
  @NonNull
  public static FragmentCustomLayoutMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.blueView;
      View blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.btnSayHi;
      TextView btnSayHi = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHi == null) {
        break missingId;
      }

      // No lookup is needed, since the root itself fills this role, so this step cannot report a
      // missing id. The cast still runs here, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later lookups are tried.
      ConstraintLayout chatRootLayout = (ConstraintLayout) rootView;

      id = R.id.flChatFirstHint;
      FrameLayout flChatFirstHint = ViewBindings.findChildViewById(rootView, id);
      if (flChatFirstHint == null) {
        break missingId;
      }

      id = R.id.flChatSecondHint;
      FrameLayout flChatSecondHint = ViewBindings.findChildViewById(rootView, id);
      if (flChatSecondHint == null) {
        break missingId;
      }

      id = R.id.flChatThirdHint;
      FrameLayout flChatThirdHint = ViewBindings.findChildViewById(rootView, id);
      if (flChatThirdHint == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgCountry;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.ivCloseProhibitedActs;
      ImageView ivCloseProhibitedActs = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseProhibitedActs == null) {
        break missingId;
      }

      id = R.id.ivClubExpirationClose;
      ImageView ivClubExpirationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClubExpirationClose == null) {
        break missingId;
      }

      id = R.id.ivFlyingOwlSuggestion;
      ImageView ivFlyingOwlSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (ivFlyingOwlSuggestion == null) {
        break missingId;
      }

      id = R.id.llClubExpiration;
      LinearLayout llClubExpiration = ViewBindings.findChildViewById(rootView, id);
      if (llClubExpiration == null) {
        break missingId;
      }

      id = R.id.llFirstChatHiMessage;
      LinearLayout llFirstChatHiMessage = ViewBindings.findChildViewById(rootView, id);
      if (llFirstChatHiMessage == null) {
        break missingId;
      }

      id = R.id.llProhibitedActs;
      LinearLayout llProhibitedActs = ViewBindings.findChildViewById(rootView, id);
      if (llProhibitedActs == null) {
        break missingId;
      }

      // The id is the snake_case local_time, while the field is camelCase; a rename in XML must be
      // matched here.
      id = R.id.local_time;
      TextView localTime = ViewBindings.findChildViewById(rootView, id);
      if (localTime == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The search is scoped to rootView's tree, so a view with the toolbar id elsewhere in the
      // window is never picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClubExpiration;
      TextView tvClubExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvClubExpiration == null) {
        break missingId;
      }

      id = R.id.tvInterlocutorName;
      TextView tvInterlocutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInterlocutorName == null) {
        break missingId;
      }

      id = R.id.tvOwlExplanation;
      TextView tvOwlExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvOwlExplanation == null) {
        break missingId;
      }

      id = R.id.tvProhibitedActs;
      TextView tvProhibitedActs = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedActs == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. rootView is passed twice, once as the
      // root and once as chatRootLayout, so both fields hold the same object.
      return new FragmentCustomLayoutMessagesBinding((ConstraintLayout) rootView, blueView, btnSayHi,
          chatRootLayout, flChatFirstHint, flChatSecondHint, flChatThirdHint, imgAvatar, imgCountry,
          ivCloseProhibitedActs, ivClubExpirationClose, ivFlyingOwlSuggestion, llClubExpiration,
          llFirstChatHiMessage, llProhibitedActs, localTime, messagesList, relativeLayout, toolbar,
          tvClubExpiration, tvInterlocutorName, tvOwlExplanation, tvProhibitedActs);
    }
    // id holds the value that failed, because each lookup assigns id just before searching and the
    // break leaves it unchanged. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
