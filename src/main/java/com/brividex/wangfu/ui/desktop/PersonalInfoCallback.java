/*
 * Fills the personal-info views of RegisterPersonAuthViewActivity from the profile result map,
 * then records the loaded values and attaches the change watchers. Codes in the map are turned
 * into display labels. The certificate number is formatted for display while the raw value is
 * stored on the account. A failure is shown as a toast.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.TextUtils;

import java.util.HashMap;

import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;

import com.brividex.wangfu.net.api.ResultCallback;

final class PersonalInfoCallback extends ResultCallback {
    PersonalInfoCallback(RegisterPersonAuthViewActivity registerpersonauthviewactivity) {
        activity = registerpersonauthviewactivity;
    }

    @Override
    public final void onFinish(String s) {
        super.onFinish(s);
    }

    @Override
    public final void onSuccess(HashMap hashmap) {
        super.onSuccess(hashmap);
        activity.userNameView.setText((CharSequence)hashmap.get("user_name"));
        activity.enUserNameView.setText((CharSequence)hashmap.get("legal_person_name"));
        // Only the codes CHN, HKG and MAC get their own labels; any other value, including a
        // missing one, falls through to the last label.
        if ("CHN".equals((String)hashmap.get("country")))
            activity.nationalityView.setText("\u4E2D\u56FD\u5927\u9646");
        else
        if ("HKG".equals((String)hashmap.get("country")))
            activity.nationalityView.setText("\u9999\u6E2F");
        else
        if ("MAC".equals((String)hashmap.get("country")))
            activity.nationalityView.setText("\u6FB3\u95E8");
        else
            activity.nationalityView.setText("\u5176\u4ED6\u5730\u533A");
        // An empty or missing sex leaves the view unchanged; "1" picks one label and every other
        // value picks the other.
        if (!TextUtils.isEmpty((CharSequence)hashmap.get("sex"))) {
            if (((String)hashmap.get("sex")).equals("1"))
                activity.sexView.setText("\u7537");
            else
                activity.sexView.setText("\u5973");
        }
        if (!TextUtils.isEmpty((CharSequence)hashmap.get("bind_email")))
            activity.emailEdit.setText((CharSequence)hashmap.get("bind_email"));
        activity.professionEdit.setText((CharSequence)hashmap.get("profession"));
        activity.addressEdit.setText((CharSequence)hashmap.get("addr"));
        activity.contactEdit.setText((CharSequence)hashmap.get("tel_no"));
        String s1 = (new StringBuilder("\u8BC1\u4EF6\u7C7B\u578B\u4E3A\uFF1A")).append((String)hashmap.get("cert_type")).toString();
        DialogUtil.log();
        // A missing, empty or "00" certificate type gets the first label; any other code gets the
        // second.
        if (TextUtils.isEmpty((CharSequence)hashmap.get("cert_type")) || ((String)hashmap.get("cert_type")).equals("00"))
            activity.certTypeView.setText("\u8EAB\u4EFD\u8BC1");
        else
            activity.certTypeView.setText("\u62A4\u7167");
        // The view shows the formatted number, while the account keeps the unformatted cert_id.
        activity.certIdView.setText(StringUtil.formatIdNo((String)hashmap.get("cert_id")));
        activity.account.setCertId((String)hashmap.get("cert_id"));
        // Set after bind_email, so a non-empty e_mail wins when both are present.
        if (!TextUtils.isEmpty((CharSequence)hashmap.get("e_mail")))
            activity.emailEdit.setText((CharSequence)hashmap.get("e_mail"));
        // the loaded values, which the watchers compare edits with
        activity.realName = activity.professionEdit.getText().toString().trim();
        activity.enRealName = activity.emailEdit.getText().toString().trim();
        activity.nationality = activity.addressEdit.getText().toString().trim();
        activity.certType = activity.contactEdit.getText().toString().trim();
        // Watchers are added only after every field has been filled, so the setText calls above do
        // not count as user edits.
        activity.professionEdit.addTextChangedListener(activity.emailWatcher);
        activity.addressEdit.addTextChangedListener(activity.addressWatcher);
        activity.contactEdit.addTextChangedListener(activity.addressWatcher);
        activity.emailEdit.addTextChangedListener(activity.addressWatcher);
    }

    @Override
    public final void onFailure(String s) {
        super.onFailure(s);
        activity.showShortToast(s);
    }

    final RegisterPersonAuthViewActivity activity;
}
