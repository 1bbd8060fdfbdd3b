/*
 * Wraps the fragment_club_chat layout: a ConstraintLayout root, also exposed as chatRootLayout,
 * and nineteen children found by id. These include a chatkit MessagesList, a Toolbar, a clip
 * ImageButton, a card and image for the club icon, and linear layouts with close icons. The
 * inflate overloads inflate the layout into the root and pass it to bind. bind looks up the
 * children in the order of its assignments and stops at the first null, throwing a
 * NullPointerException that names that id. Only when all nineteen are found does it build the
 * holder, so every public field is non-null.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stfalcon.chatkit.messages.MessagesList;
import com.nornevik.nornevik.R;

public final class FragmentClubChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View blueView;

  /**
   * Declared as a TextView; the lookup needs only a TextView or subclass under this id.
   */
  @NonNull
  public final TextView btnSayHi;

  /**
   * Not a separate child: it is the root cast by bind, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout chatRootLayout;

  @NonNull
  public final CardView cvClubIcon;

  @NonNull
  public final FrameLayout flClubChatHint;

  @NonNull
  public final ImageButton ibClip;

  @NonNull
  public final ImageView ivCloseProhibitedActs;

  @NonNull
  public final ImageView ivClubExpirationClose;

  @NonNull
  public final ImageView ivClubIcon;

  @NonNull
  public final LinearLayout llClubExpiration;

  @NonNull
  public final LinearLayout llFirstChatHiMessage;

  @NonNull
  public final LinearLayout llProhibitedActs;

  /**
   * A MessagesList from the chatkit library; a view with this id of another class fails the typed
   * lookup with ClassCastException.
   */
  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClubDescription;

  @NonNull
  public final TextView tvClubExpiration;

  @NonNull
  public final TextView tvClubParticipants;

  @NonNull
  public final TextView tvClubTitle;

  @NonNull
  public final TextView tvProhibitedActs;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and chatRootLayout.
   */
  private FragmentClubChatBinding(@NonNull ConstraintLayout rootView, @NonNull View blueView,
      @NonNull TextView btnSayHi, @NonNull ConstraintLayout chatRootLayout,
      @NonNull CardView cvClubIcon, @NonNull FrameLayout flClubChatHint,
      @NonNull ImageButton ibClip, @NonNull ImageView ivCloseProhibitedActs,
      @NonNull ImageView ivClubExpirationClose, @NonNull ImageView ivClubIcon,
      @NonNull LinearLayout llClubExpiration, @NonNull LinearLayout llFirstChatHiMessage,
      @NonNull LinearLayout llProhibitedActs, @NonNull MessagesList messagesList,
      @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvClubDescription, @NonNull TextView tvClubExpiration,
      @NonNull TextView tvClubParticipants, @NonNull TextView tvClubTitle,
      @NonNull TextView tvProhibitedActs) {
    this.rootView = rootView;
    this.blueView = blueView;
    this.btnSayHi = btnSayHi;
    this.chatRootLayout = chatRootLayout;
    this.cvClubIcon = cvClubIcon;
    this.flClubChatHint = flClubChatHint;
    this.ibClip = ibClip;
    this.ivCloseProhibitedActs = ivCloseProhibitedActs;
    this.ivClubExpirationClose = ivClubExpirationClose;
    this.ivClubIcon = ivClubIcon;
    this.llClubExpiration = llClubExpiration;
    this.llFirstChatHiMessage = llFirstChatHiMessage;
    this.llProhibitedActs = llProhibitedActs;
    this.messagesList = messagesList;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.tvClubDescription = tvClubDescription;
    this.tvClubExpiration = tvClubExpiration;
    this.tvClubParticipants = tvClubParticipants;
    this.tvClubTitle = tvClubTitle;
    this.tvProhibitedActs = tvProhibitedActs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned free, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent but attachToRoot false, the returned view is the fragment root and not parent,
    // so bind casts and searches the right view.
    View root = inflater.inflate(R.layout.fragment_club_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the error: if blueView and tvClubTitle are both absent, only blueView is
      // named, since the block breaks at the first null.
      id = R.id.blueView;
      View blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.btnSayHi;
      // The generic lookup casts to TextView on assignment, so a view of another class here throws
      // ClassCastException, not the missing-view error.
      TextView btnSayHi = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHi == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a ConstraintLayout throws here, after blueView
      // and btnSayHi have been found but before cvClubIcon is checked.
      ConstraintLayout chatRootLayout = (ConstraintLayout) rootView;

      id = R.id.cvClubIcon;
      CardView cvClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvClubIcon == null) {
        break missingId;
      }

      id = R.id.flClubChatHint;
      FrameLayout flClubChatHint = ViewBindings.findChildViewById(rootView, id);
      if (flClubChatHint == null) {
        break missingId;
      }

      id = R.id.ibClip;
      ImageButton ibClip = ViewBindings.findChildViewById(rootView, id);
      if (ibClip == null) {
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

      id = R.id.ivClubIcon;
      ImageView ivClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClubIcon == null) {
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

      id = R.id.messagesList;
      // findChildViewById searches inside rootView; the root itself is never returned even if it
      // carries this id.
      MessagesList messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // An androidx appcompat Toolbar is required; a view with this id of another Toolbar class
      // would not pass the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClubDescription;
      TextView tvClubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvClubDescription == null) {
        break missingId;
      }

      id = R.id.tvClubExpiration;
      TextView tvClubExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvClubExpiration == null) {
        break missingId;
      }

      id = R.id.tvClubParticipants;
      TextView tvClubParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvClubParticipants == null) {
        break missingId;
      }

      id = R.id.tvClubTitle;
      TextView tvClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubTitle == null) {
        break missingId;
      }

      id = R.id.tvProhibitedActs;
      // The last of the nineteen lookups; reaching the return below means every required child was
      // found.
      TextView tvProhibitedActs = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedActs == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as chatRootLayout, so both fields refer
      // to the root.
      return new FragmentClubChatBinding((ConstraintLayout) rootView, blueView, btnSayHi,
          chatRootLayout, cvClubIcon, flClubChatHint, ibClip, ivCloseProhibitedActs,
          ivClubExpirationClose, ivClubIcon, llClubExpiration, llFirstChatHiMessage,
          llProhibitedActs, messagesList, relativeLayout, toolbar, tvClubDescription,
          tvClubExpiration, tvClubParticipants, tvClubTitle, tvProhibitedActs);
    }
    // id holds the id of the failed lookup; getResourceName gives it in package:type/name form,
    // and an id with no resource entry would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, so it names one missing view even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
