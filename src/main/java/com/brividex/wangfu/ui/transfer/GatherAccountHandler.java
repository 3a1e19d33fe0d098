/*
 * Processes, on the handler's thread, the responses that background threads leave in the account
 * manager activity's response field. Message 2 follows an unbind request: on code 0000 it removes
 * the row recorded in the activity's view field, otherwise it toasts the server message or a
 * network error. Message 3 follows the account list request: on 0000 it adds a numbered row for
 * each card with a usable bank name or bank code. On any other code it offers to bind a card. In
 * both cases an empty response counts as a failed request.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.model.SessionBundle;
import com.brividex.wangfu.parse.AccountListParser;
import com.brividex.wangfu.parse.BindBankAccParser;
import com.brividex.wangfu.util.DialogUtil;

import java.util.List;

/**
 * {@link GatherAccountManagerActivity} 的消息处理器。
 * <p>处理删除绑定卡（消息 2）和加载账户列表（消息 3）的响应，
 * 返回码非 0000 时弹出绑定引导对话框。
 */
final class GatherAccountHandler extends Handler {

    /**
     * The account manager screen whose response, view, contentLayout and card fields this handler
     * reads and writes.
     */
    final GatherAccountManagerActivity activity;

    GatherAccountHandler(GatherAccountManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the last four characters of an account number for display. Null gives an empty
     * string, and a value of four characters or fewer comes back whole, so "123" gives "123".
     */
    private static String lastFour(String accNo) {
        if (accNo == null) {
            return "";
        }
        return accNo.length() > 4 ? accNo.substring(accNo.length() - 4) : accNo;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The what values come from the worker threads: 2 after deleteAccount and 3 after
        // queryBindAccounts. Any other value is ignored.
        switch (msg.what) {

            // ── 删除绑定卡响应 ───────────────────────────────────
            case 2:
                // The loading dialog is dismissed first, so it closes whichever branch follows.
                activity.dismissLoadingDialog();
                // An empty response string skips parsing and is reported as a network error.
                if (!"".equals(activity.response)) {
                    ApiResult apiResult = BindBankAccParser.parseBindBankAcc(
                            activity.response);
                    if ("0000".equals(apiResult.getStatus().getCode())) {
                        // 移除已删除的卡片视图
                        if (activity.view != null) {
                            // view holds the row chosen in the delete confirmation. When it is
                            // null, the list is left as it is even on success.
                            activity.contentLayout.removeView(activity.view);
                        }
                    } else {
                        String jsonString = apiResult.getStatus().getMessage();
                        DialogUtil.dismiss();
                        // On a non-0000 code, the status message from the server is what the user
                        // sees.
                        activity.showShortToast(
                                apiResult.getStatus().getMessage());
                    }
                } else {
                    DialogUtil.dismiss();
                    activity.showShortToast("网络异常");
                }
                break;

            // ── 账户列表加载完成 ─────────────────────────────────
            case 3:
                // The loading dialog is dismissed before any branch, as in the delete case.
                activity.dismissLoadingDialog();

                // An empty response closes any open dialog and stops without adding rows or
                // showing a prompt.
                if ("".equals(activity.response)) {
                    DialogUtil.dismiss();
                    break;
                }

                SessionBundle sessionBundle =
                        AccountListParser.parseAccountList(activity.response);

                // On code 0000 the cards are turned into rows. On any other code, the two-button
                // bind prompt opens with ConfirmAddAccountListener and CancelAddAccountListener.
                if ("0000".equals(sessionBundle.getSession().getCode())) {
                    // 为每张卡添加卡片视图
                    List<OrderDetail> cards = sessionBundle.getBatch().getList();
                    // size counts every card, including skipped ones. With three cards where one
                    // has neither a name nor a code, the rows read 1/3 and 2/3 and no row shows
                    // 3/3.
                    int size = cards.size();
                    int count = 0;

                    for (OrderDetail card : cards) {
                        // These activity fields are overwritten on each pass and hold the last
                        // card's values after the loop. bankAccNo holds the bank name and
                        // bankAccTypeCode the account number.
                        activity.bankAccNo      = card.getBankName();
                        activity.bankCode       = card.getBankCode();
                        activity.bankAccTypeCode = card.getBankAccNo();
                        activity.bankAccName    = card.getBankAccName();

                        String suffix = card.getMobNo();
                        // A null or empty mobile number becomes an empty last field, so the tag
                        // then ends with "@".
                        if (suffix == null || "".equals(suffix)) {
                            suffix = "";
                        }

                        // The tag layout is code@bankName@accNo@name@mobile, and
                        // ConfirmDeleteCardListener reads indexes 2 and 3.
                        String cardInfo = activity.bankCode + "@"
                                + activity.bankAccNo + "@"
                                + activity.bankAccTypeCode + "@"
                                + activity.bankAccName + "@" + suffix;

                        // The literal text "null" counts as a missing bank name.
                        if (activity.bankAccNo != null
                                && !"null".equals(activity.bankAccNo)) {
                            // count rises only for cards that get a row, which keeps the shown
                            // numbers consecutive.
                            count++;
                            // The account number's last four characters go in the brackets,
                            // e.g. "6222021234" shows (1234); a shorter one is shown whole.
                            String displayText = count + "/" + size + "  "
                                    + activity.bankAccName + "\n"
                                    + activity.bankAccNo + "(" + lastFour(activity.bankAccTypeCode)
                                    + ")";
                            // With count 1, size 2, name Name, bank Bank and number 12345678, the
                            // label is "1/2  Name", a line break, then "Bank(5678)". The tag is
                            // the cardInfo string.
                            GatherAccountManagerActivity.addAccountItem(
                                    activity, displayText, cardInfo);
                        } else if (activity.bankCode != null
                                && !"null".equals(activity.bankCode)) {
                            // This branch runs only when the bank name is null or "null" but the
                            // code is usable. A card where both are missing gets no row.
                            count++;
                            // Without a bank name, the bank name for the code is shown in
                            // its place. cardInfo was built above and keeps the original value.
                            activity.bankAccNo = BankNames.bankNameFromCode(activity.bankCode);
                            String displayText = count + "/" + size + "  "
                                    + activity.bankAccName + "\n"
                                    + activity.bankAccNo + "(" + lastFour(activity.bankAccTypeCode)
                                    + ")";
                            // The row label shows the looked-up name. The cardInfo tag still
                            // carries the original missing name at index 1.
                            GatherAccountManagerActivity.addAccountItem(
                                    activity, displayText, cardInfo);
                        }
                    }
                } else {
                    // 返回码非 0000——引导用户添加
                    GatherAccountManagerActivity.showTwoButtonDialog(
                            activity.activity,
                            "当前账户还没有绑定任何银行卡，是否现在进行绑定？",
                            "确定",
                            "取消",
                            new ConfirmAddAccountListener(this),
                            new CancelAddAccountListener(this));
                }
                // Rows are only added here; the method never clears existing rows, so each load
                // appends to contentLayout.
                break;
        }
    }
}
