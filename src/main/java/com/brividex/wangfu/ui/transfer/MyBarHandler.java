/*
 * Processes, on the handler's thread, the responses that background threads leave in the
 * receive-money activity's response field. Message 5 follows a card delete: on code 0000 the
 * current card is removed from cards and the adapter is refreshed. Otherwise a toast shows the
 * server message or a network error. Message 6 follows the card list request: a non-empty 0000
 * list becomes the gallery's adapter, while an empty list or another code opens a bind prompt.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.adapter.CardAdapter;
import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.model.SessionBundle;
import com.brividex.wangfu.parse.AccountListParser;
import com.brividex.wangfu.parse.BindBankAccParser;
import com.brividex.wangfu.util.DialogUtil;

/**
 * {@link MyBarReceiveMoneyActivity} 的消息处理器。
 * <p>封装了删除绑定卡（消息 5）和加载收款账户（消息 6）
 * 的 UI 响应逻辑。
 */
final class MyBarHandler extends Handler {

    /**
     * The receive-money screen whose response, cards, card, adapter and gallery fields this
     * handler reads and writes.
     */
    final MyBarReceiveMoneyActivity activity;

    MyBarHandler(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            // ── 删除绑定卡响应 ───────────────────────────────────
            case 5:
                // The loading dialog is dismissed first, so it closes whichever branch follows.
                activity.dismissLoadingDialog();
                if (!"".equals(activity.response)) {
                    ApiResult apiResult =
                            BindBankAccParser.parseBindBankAcc(activity.response);
                    if ("0000".equals(apiResult.getStatus().getCode())) {
                        // 从列表中移除并刷新适配器
                        activity.cards.remove(activity.card);
                        // This redraws the gallery from the adapter after the removal.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        String jsonString =
                                apiResult.getStatus().getMessage();
                        DialogUtil.dismiss();
                        activity.showShortToast(
                                apiResult.getStatus().getMessage());
                    }
                } else {
                    DialogUtil.dismiss();
                    activity.showShortToast("网络异常");
                }
                break;

            // ── 收款账户列表加载完成 ─────────────────────────────
            case 6:
                // The loading dialog is dismissed before any branch, as in the delete case.
                activity.dismissLoadingDialog();
                if (!"".equals(activity.response)) {
                    SessionBundle sessionBundle =
                            AccountListParser.parseAccountList(activity.response);
                    if ("0000".equals(sessionBundle.getSession().getCode())) {
                        // cards is replaced by the parsed list. Later taps and selections index it
                        // by gallery position.
                        activity.cards = sessionBundle.getBatch().getList();
                        // An empty 0000 list gets BindPromptConfirmListener and
                        // BindPromptCancelListener. The non-0000 path gets BindPromptAddListener
                        // and BindPromptDismissListener, whose click code is the same.
                        if (activity.cards.size() > 0) {
                            // 有绑定卡——设置适配器
                            activity.adapter = new CardAdapter(
                                    MyBarReceiveMoneyActivity.instance,
                                    activity.cards);
                            // Once the adapter is set, the selection and tap listeners fill the
                            // card fields from the gallery rows.
                            activity.gallery.setAdapter(activity.adapter);
                        } else {
                            // 无绑定卡——引导用户添加
                            MyBarReceiveMoneyActivity.showTwoButtonDialog(
                                    MyBarReceiveMoneyActivity.instance,
                                    "当前账户还没有绑定任何银行卡，是否现在进行绑定？",
                                    "确定",
                                    "取消",
                                    new BindPromptConfirmListener(this),
                                    new BindPromptCancelListener(this));
                        }
                    } else {
                        // 返回码非 0000——同样引导用户添加
                        MyBarReceiveMoneyActivity.showTwoButtonDialog(
                                MyBarReceiveMoneyActivity.instance,
                                "当前账户还没有绑定任何银行卡，是否现在进行绑定？",
                                "确定",
                                "取消",
                                new BindPromptAddListener(this),
                                new BindPromptDismissListener(this));
                    }
                } else {
                    // Unlike message 5, an empty response here shows the toast without calling
                    // DialogUtil.dismiss.
                    activity.showShortToast("网络异常");
                }
                break;
        }
    }
}
