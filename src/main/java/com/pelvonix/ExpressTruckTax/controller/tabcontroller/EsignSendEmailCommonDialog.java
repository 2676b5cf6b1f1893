/*
 * A full-screen, transparent dialog that hosts a SendEmailToTaxpayerDialog child fragment in its
 * emailContentContainer and passes it the form model, return id, activity interface and refresh
 * callback it was built with. The child also gets this dialog's own OnDismissListener, so either
 * the child or the close icon can close the whole dialog. onCreateView styles the window, then
 * builds the child and wires the close icon. Only the argument constructor yields a working
 * dialog, because onAttach closes any instance that has no form model.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

public class EsignSendEmailCommonDialog extends DialogFragment {
   public interface OnDismissListener {
      void dismissDialog();
   }
   private View view;
   ReturnBaseActivityInterface returnBaseActivityInterface;
   Context mContext;
   Form8453ExModel form8453ExModel;
   String ReturnId;
   SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout;
   /*--------------------------------------------------*/
   /* field declaration */
   /*--------------------------------------------------*/
   private AnyTextView lbl_dialog_title;
   private ImageView  imgCloseView;
   Fragment fragment = null;
   /**
    * Handed to the child fragment so that it can close this parent dialog rather than only itself.
    */
   OnDismissListener onDismissListener = new OnDismissListener() {
      @Override
      public void dismissDialog() {
         dismiss();
      }
   };

   /**
    * Used when the system re-creates the fragment; the passed-in fields stay null, so onAttach closes it.
    */
   public EsignSendEmailCommonDialog() {

   }

   /**
    * The lint suppression covers keeping arguments in fields instead of a Bundle, which only the
    * constructor call that created the instance can supply.
    */
   @SuppressLint("ValidFragment")
   public EsignSendEmailCommonDialog(Context mContext, Form8453ExModel form8453ExModel, ReturnBaseActivityInterface returnBaseActivityInterface, String ReturnId, SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
      super();
      this.mContext = mContext;
      this.form8453ExModel = form8453ExModel;
      this.returnBaseActivityInterface = returnBaseActivityInterface;
      this.ReturnId = ReturnId;
      this.onRefreshLayout = onRefreshLayout;
   }
   /*--------------------------------------------------*/
   /* method declaration */
   /*--------------------------------------------------*/
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Falls back to the attach context when the instance came from the no-argument constructor.
      if (mContext == null)
         mContext = context;
      // Without the model the child email fragment has no data, so the dialog is closed at once
      // instead of being shown.
      if (form8453ExModel == null)
         dismiss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.send_email_to_taxpayer, container, false);
      // Keeps the host activity's soft keyboard hidden while the dialog is up.
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      // A window feature must be requested before the dialog gets its content view, which
      // DialogFragment sets after onCreateView returns, so this has to stay here.
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      // Full-size layout plus a transparent background lets the inflated layout draw its own frame
      // across the whole screen.
      getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
      initialization();
      // Must follow initialization, because the listener is attached to imgCloseView, which
      // initialization looks up.
      onClick();
      return view;
   }

   /**
    * This method will be used to initialize View's
    */
   private void initialization() {
      imgCloseView = (ImageView) view.findViewById(R.id.imgCloseView);
      lbl_dialog_title = (AnyTextView) view.findViewById(R.id.lbl_dialog_title);

      fragment = new SendEmailToTaxpayerDialog(mContext, form8453ExModel, onDismissListener, returnBaseActivityInterface, ReturnId, onRefreshLayout);

      // commitAllowingStateLoss does not throw if the host state is already saved; the transaction
      // may then be lost.
      if (fragment != null)
         getChildFragmentManager().beginTransaction().replace(R.id.emailContentContainer, fragment).commitAllowingStateLoss();
   }

   /**
    * Forwards to the activity interface, which is null when the instance came from the no-argument
    * constructor.
    */
   public void showProgress() {
      this.returnBaseActivityInterface.showProgress();
   }

   public void hideProgress() {
      this.returnBaseActivityInterface.hideProgress();
   }

   /**
    * This method will be used to initialize Button Listener
    */
   private void onClick() {
      imgCloseView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Closes the dialog and its child fragment.
            dismiss();
         }
      });
   }
}
