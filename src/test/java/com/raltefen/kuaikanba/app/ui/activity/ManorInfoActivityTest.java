/*
 * Checks the manor info screen and the team screen it opens: contribution and level text, the team
 * rate, the superior's level, and the members on each tab. It also checks that both screens stay
 * usable when answers carry null data or when the team screen is recreated. The info helper
 * reaches ManorInfoActivity through MainActivity's manor tab. Checks made after a null-data answer
 * wait for settled, which reports when no HTTP call is running.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.Screens;
import com.raltefen.kuaikanba.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ManorInfoActivityTest {

    private static final String MEMBERS = "/api/user/manor/breedingList";
    /**
     * A success answer with null data, used to show that the screens cope with an empty payload.
     */
    private static final String NO_DATA = "{\"code\":200,\"message\":\"ok\",\"data\":null}";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void manorTabOpensMyManorWithLevelAndContribution() throws Exception {
        ManorInfoActivity info = info();
        Backend.waitFor(() -> text(info, R.id.tvValueIcon).equals("贡献值:120") && text(info, R.id.tvLv).equals("二星农场主"));
    }

    @Test
    public void teamScreenShowsTheTeamTheSuperiorAndTheMembersOfEachTab() throws Exception {
        ManorInfoActivity info = info();
        // btnLeft on the info screen starts the team screen, which Screens.open then takes.
        info.findViewById(R.id.btnLeft).performClick();
        ManorIndexActivity team = Screens.open(info, ManorIndexActivity.class);
        // tvRate shows the team as a fraction, here 3 of 12.
        Backend.waitFor(() -> text(team, R.id.tvRate).equals("3/12") && text(team, R.id.tvSupLv).equals("三星农场主"));
        assertEquals("480", text(team, R.id.tvTeam));
        RecyclerView members = team.findViewById(R.id.rvInfo);
        Backend.waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        // The first tab asks for its members with cultivateId 0.
        assertEquals(0, backend.sentJson(MEMBERS).get("cultivateId").getAsInt());

        team.findViewById(R.id.tabRight).performClick();
        // Selecting tabRight sends the member request again, so this polls the latest body until
        // it carries cultivateId 1.
        Backend.waitFor(() -> backend.sentJson(MEMBERS).get("cultivateId").getAsInt() == 1);
    }

    @Test
    public void myManorStaysOpenWhenTheContributionAnswersWithoutData() throws Exception {
        backend.setAnswer("/api/user/manor/contribute", NO_DATA);
        backend.setAnswer("/api/user/manor/contributeNum", NO_DATA);
        ManorInfoActivity info = info();
        // Waiting for settled as well means both contribution answers have been handled before the
        // draw.
        Backend.waitFor(() -> text(info, R.id.tvLv).equals("二星农场主") && settled());
        Screens.draw();
        // Null contribution data is expected to show the value as 0.
        assertEquals("贡献值:0", text(info, R.id.tvValueIcon));
    }

    @Test
    public void teamScreenStaysOpenWhenTheMembersAnswerWithoutData() {
        backend.setAnswer(MEMBERS, NO_DATA);
        // The team screen is started directly here, without going through the info screen.
        ManorIndexActivity team = Screens.start(ManorIndexActivity.class);
        Backend.waitFor(() -> text(team, R.id.tvTeam).equals("480") && backend.sent(MEMBERS) != null && settled());
        Screens.draw();
        RecyclerView members = team.findViewById(R.id.rvInfo);
        assertEquals(0, members.getAdapter().getItemCount());
    }

    @Test
    public void teamScreenShowsItsTabsAndMembersAgainWhenRecreated() {
        // An ActivityController is used so the same screen can be recreated, as on a configuration
        // change.
        ActivityController<ManorIndexActivity> controller = Robolectric.buildActivity(ManorIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManorIndexActivity.class)).setup();
        Backend.waitFor(() -> members(controller.get()) == 2);
        // recreate replaces the activity, and controller.get then returns the new instance, so
        // members reads the rebuilt list.
        controller.recreate();
        Backend.waitFor(() -> members(controller.get()) == 2);
        TabLayout tabs = controller.get().findViewById(R.id.layTab);
        // The first tab's title must be set again on the new instance.
        assertEquals("已完成任务", tabs.getTabAt(0).getText().toString());
    }

    private static int members(Activity team) {
        RecyclerView members = team.findViewById(R.id.rvInfo);
        // Returns -1 while the list or its adapter is missing, so a wait keeps polling instead of
        // failing on null.
        return members == null || members.getAdapter() == null ? -1 : members.getAdapter().getItemCount();
    }

    /** No request is on its way any more. */
    private static boolean settled() {
        return EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0;
    }

    /** My manor, opened from the Manor tab once the real-name check lets its buttons work. */
    private static ManorInfoActivity info() throws Exception {
        MainActivity main = Screens.main();
        main.findViewById(R.id.tabbar3).performClick();
        Backend.waitFor(() -> {
            // The click is repeated on each poll because the button starts nothing until the
            // real-name check answers; peek leaves the intent for Screens.open to take.
            main.findViewById(R.id.btnInfo).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return Screens.open(main, ManorInfoActivity.class);
    }

    private static String text(Activity screen, int id) {
        // Throws if the id is not a TextView on that screen, which fails the calling test.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
