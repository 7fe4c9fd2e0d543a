package com.example.infoxmed_android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity;
import com.example.infoxmed_android.activity.home.chat.SearchConversationHistory;
import com.example.infoxmed_android.bean.home.ai.ChatHistoryChildrenBean;
import com.example.infoxmed_android.start.StartApp;
import com.example.infoxmed_android.weight.popupwindow.AiCharHomeMenuPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The AI assistant in the AI tab: asking with a streamed answer, stopping, voice, history. */
public class AiJobsTest extends JobTest {
    private static final String END = "以上内容由库内资料整理";

    @After
    public void closeApp() {
        System.clearProperty("standin.speech.text");
        System.clearProperty("standin.stream.hold");
        closeActivities();
    }

    /** An agent's chat history whose session parameter is an object, as the server documents it, is read. */
    @Test
    public void agentHistoryWithObjectParameterIsRead() throws Exception {
        ChatHistoryChildrenBean history = new Gson().fromJson("{\"code\":0,\"data\":[{\"sessionId\":\"s1\",\"sessionTitle\":\"你好啊呀\","
                + "\"parameter\":{\"selectedRagKnowledgeIds\":[{\"ragKnowledgeId\":1,\"ragKnowledgeName\":\"air\"}]}}]}", ChatHistoryChildrenBean.class);
        assertEquals("你好啊呀", history.getData().get(0).getSessionTitle());
    }

    /** A question typed in the AI tab is streamed back with an answer the server built from its seeded documents. */
    @Test
    public void askInAiTabStreamsAnswer() throws Exception {
        openAiTab("13800000001");
        ask("二甲双胍治疗2型糖尿病的证据");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows(END)));
        assertTrue(shows("二甲双胍对2型糖尿病患者临床结局的影响"));
    }

    /** A finger held on my question offers 复制, which copies it; lifting the finger does not put it back into the input. */
    @Test
    public void longPressOnQuestionCopiesIt() throws Exception {
        openAiTab("13800000001");
        ask("维生素D与抑郁症");
        assertTrue(StartApp.screen(), answered(END));
        View question = StartApp.find("tv_content");
        assertEquals(StartApp.screen(), "维生素D与抑郁症", ((TextView) question).getText().toString());
        touch(question, MotionEvent.ACTION_DOWN);
        StartApp.run(1000);
        touch(question, MotionEvent.ACTION_UP);
        StartApp.run(500);
        assertEquals(StartApp.screen(), "", ((TextView) StartApp.find("editText")).getText().toString());
        StartApp.clickText("复制");
        ClipboardManager clipboard = (ClipboardManager) StartApp.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("维生素D与抑郁症", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The send button stops a running answer; the stream ends through the cancel path and the cut answer is marked. */
    @Test
    public void stoppingAnswerCancelsStream() throws Exception {
        openAiTab("13800000001");
        // the server holds the answer after its first part, as a slow model does, until it is cancelled
        System.setProperty("standin.stream.hold", "true");
        ask("guideline recommendations");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("关于「guideline")));
        Thread.sleep(1000); // the send button ignores a second tap within a second (wall clock) of the first
        StartApp.step("click iv_send");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("[对话终止]")));
        assertFalse(shows(END));
        String session = lastSessionId();
        assertTrue(lastRow(session), StartApp.runUntil(10000, () -> lastRow(session).startsWith("关于「")));
        assertFalse(lastRow(session), lastRow(session).contains(END));
        // sending works again after the stop
        System.clearProperty("standin.stream.hold");
        Thread.sleep(1000);
        ask("肺癌");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("肺癌患者使用肠道菌群的长期结局")));
    }

    /** A question typed while the answer still streams can be sent once the answer has ended. */
    @Test
    public void questionTypedDuringAnswerIsSentAfterIt() throws Exception {
        openAiTab("13800000001");
        System.setProperty("standin.stream.hold", "true");
        ask("guideline recommendations");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("关于「guideline")));
        StartApp.step("type editText 肺癌");
        System.clearProperty("standin.stream.hold");
        assertTrue(StartApp.screen(), answered(END));
        Thread.sleep(1000);
        StartApp.step("click iv_send");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("肺癌患者使用肠道菌群的长期结局")));
    }

    /** An answer that goes on streaming while another screen is on top shows whole on coming back, and sending works again. */
    @Test
    public void answerStreamedWhileAwayShowsOnReturn() throws Exception {
        openAiTab("13800000001");
        // the server holds the answer after its first part until the user has opened the settings over the AI tab
        System.setProperty("standin.stream.hold", "true");
        ask("guideline recommendations");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("关于「guideline")));
        StartApp.step("open SetUpActivity");
        System.clearProperty("standin.stream.hold");
        String session = lastSessionId();
        assertTrue(StartApp.runUntil(30000, () -> lastRow(session).contains(END)));
        StartApp.run(1000);
        StartApp.step("back");
        assertTrue(StartApp.screen(), StartApp.runUntil(5000, () -> shows(END)));
        Thread.sleep(1000);
        ask("肺癌");
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("肺癌患者使用肠道菌群的长期结局")));
    }

    /** Logged out, sending leads to the login screen; a blank question gets no send button and nothing reaches the server. */
    @Test
    public void loggedOutSendAsksLoginAndBlankQuestionIsNotSent() throws Exception {
        open("NavigationActivity");
        tab(1);
        ask("肺癌");
        assertTrue(StartApp.screen(), StartApp.find("tv_password_login") != null);
        closeActivities();
        openAiTab("13800000001");
        int sessions = sessionTitles().size();
        StartApp.step("type editText    ");
        assertEquals(null, StartApp.find("iv_send"));
        StartApp.step("type editText 肺癌");
        assertTrue(StartApp.find("iv_send") != null);
        StartApp.step("type editText    ");
        assertEquals(null, StartApp.find("iv_send"));
        assertEquals(sessions, sessionTitles().size());
    }

    /**
     * In call mode the greeting is spoken, then the recognizer listens and what it heard is sent and answered; holding
     * the speak bar and letting go sends what the recognizer heard; the answer streams back.
     */
    @Test
    public void askByVoice() throws Exception {
        System.setProperty("standin.speech.text", "阿尔茨海默病的深度学习研究");
        openAiTab("13800000001");
        StartApp.step("click tv_phone");
        assertTrue(StartApp.screen(), StartApp.runUntil(3000, () -> shows("请开始说话")));
        // the recognizer ends its session after vad_eos (10 s)
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("您的结果已找到") && shows("深度学习对阿尔茨海默病患者临床结局的影响")));
        // the answer's text is read aloud too, a sentence at a time
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().stream().anyMatch(t -> t.startsWith("关于「阿尔茨海默病的深度学习研究」"))));
        StartApp.clickText("结束");
        // the call's duration shows for 3 s, then the voice input is used
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("通话结束")) && StartApp.runUntil(10000, () -> !shows("通话结束")));
        System.setProperty("standin.speech.text", "乳腺癌与维生素D");
        StartApp.step("click iv_speak");
        View speak = StartApp.find("tv_speak");
        assertTrue(StartApp.screen(), speak != null);
        touch(speak, MotionEvent.ACTION_DOWN);
        StartApp.run(500);
        touch(speak, MotionEvent.ACTION_UP);
        assertTrue(StartApp.screen(), StartApp.runUntil(30000, () -> shows("维生素D影响乳腺癌进展的机制")));
    }

    /** The conversation is listed in the drawer's history, reopens with its answer, and is found by search. */
    @Test
    public void pastConversationIsListedReopenedAndSearched() throws Exception {
        openAiTab("13800000001");
        ask("心房颤动的深度学习研究");
        assertTrue(StartApp.screen(), answered(END));
        StartApp.step("click title_left");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("心房颤动的深度学习研究") && shows("今天")));
        clickTextIn("left_drawer_container", "心房颤动的深度学习研究");
        assertTrue(StartApp.screen(), StartApp.top() instanceof AiChatRecycleViewActivity);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("深度学习对心房颤动患者临床结局的影响")));
        StartApp.step("back");

        StartApp.step("click iv_ai_search");
        assertTrue(StartApp.top() instanceof SearchConversationHistory);
        search("深度学习");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> shows("心房颤动的深度学习研究")));
        search("脓毒症");
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> !shows("心房颤动的深度学习研究")));
    }

    /** A conversation deleted from the drawer's history (long press, 删除, confirm) is gone from the list and the server. */
    @Test
    public void deletedConversationLeavesHistory() throws Exception {
        openAiTab("13800000001");
        ask("哮喘");
        assertTrue(StartApp.screen(), answered(END));
        StartApp.step("click title_left");
        StartApp.run(1000);
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> textIn("left_drawer_container", "哮喘") != null));
        StartApp.press(textIn("left_drawer_container", "哮喘"));
        StartApp.clickText("删除");
        StartApp.step("click negativeButton");
        assertTrue(StartApp.runUntil(10000, () -> !sessionTitlesNow().contains("哮喘")));
        assertTrue(StartApp.screen(), StartApp.runUntil(10000, () -> textIn("left_drawer_container", "哮喘") == null));
    }

    /** The drafts popup opens with its list drawn below its title. */
    @Test
    public void draftsPopupOpensWithItsList() throws Exception {
        openAiTab("13800000001");
        AiCharHomeMenuPopupWindow drafts = new AiCharHomeMenuPopupWindow(StartApp.top());
        new XPopup.Builder(StartApp.top()).asCustom(drafts).show();
        StartApp.run(1000);
        ViewGroup content = (ViewGroup) drafts.getPopupImplView();
        View list = content.getChildAt(content.getChildCount() - 1);
        assertTrue(list instanceof ComposeView && list.isShown() && list.getHeight() > 0);
        assertTrue(((ComposeView) list).getChildCount() > 0);
    }

    // ---- helpers shared by the AI job tests ----

    /** Finishes every open activity, top first, as leaving the app does (their EventBus subscribers go with them). */
    static void closeActivities() {
        for (int i = 0; i < 20 && StartApp.top() != null; i++) {
            StartApp.top().finish();
            StartApp.run(50);
        }
    }

    /** Signs in, opens the main screen and taps the AI tab. */
    static void openAiTab(String phone) throws Exception {
        signIn(phone);
        open("NavigationActivity");
        tab(1);
    }

    /** Types a question into the chat input and taps send. */
    static void ask(String question) throws Exception {
        StartApp.step("type editText " + question);
        StartApp.step("click iv_send");
    }

    /** Runs the clock until the answer shows this text, then a second more for the stream's end to arrive. */
    static boolean answered(String text) {
        boolean shown = StartApp.runUntil(30000, () -> shows(text));
        StartApp.run(1000);
        return shown;
    }

    /** A finger touching down on (or lifting from) the view, for a hold that no step has. */
    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }

    /** Whether a shown text view holds this text. */
    static boolean shows(String text) {
        return textView(text) != null;
    }

    /** The shown text view holding this text, topmost window first. */
    static TextView textView(String text) {
        java.util.List<View> roots = StartApp.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView t = textView(roots.get(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The text view showing this text inside the shown view with this id, or null. */
    static TextView textIn(String rootId, String text) {
        View root = StartApp.find(rootId);
        return root == null ? null : textView(root, text);
    }

    /** The titles of the user's conversations, as the server lists them. */
    static java.util.List<String> sessionTitles() throws Exception {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (JsonElement e : data("infoxmed20/getChatHistoryList4", "{\"pageNum\":1,\"pageSize\":100}").getAsJsonArray()) {
            titles.add(e.getAsJsonObject().get("sessionTitle").getAsString());
        }
        return titles;
    }

    private static java.util.List<String> sessionTitlesNow() {
        try {
            return sessionTitles();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of the conversation's last row, as the server holds it. */
    private static String lastRow(String sessionId) {
        try {
            JsonArray rows = data("infoxmed20/getChatDetailBySessionId", "{\"sessionId\":\"" + sessionId + "\"}").getAsJsonArray();
            return rows.get(rows.size() - 1).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session id of the user's latest conversation, as the server lists it. */
    static String lastSessionId() throws Exception {
        JsonElement l = data("infoxmed20/getChatHistoryList4", "{\"pageNum\":1,\"pageSize\":1}");
        return l.getAsJsonArray().get(0).getAsJsonObject().get("sessionId").getAsString();
    }
}
