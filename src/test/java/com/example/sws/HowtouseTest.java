/*
 * Builds the help screen and checks its expandable FAQ list. The list has six question groups, and
 * the header at index 2 shows the third question. Expanding group 5 shows the sixth answer as its
 * only child. Back then starts StatusStart as a fresh task and finishes the help screen.
 */
package com.example.sws;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HowtouseTest {

    @Test
    public void sixQuestionsEachExpandToItsAnswerAndBackGoesHome() {
        Howtouse help = Robolectric.buildActivity(Howtouse.class).setup().get();
        ExpandableListView list = (ExpandableListView) help.findViewById(R.id.lvExp);
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());

        // Passing null as the convert view makes the adapter inflate a new header, so the text
        // comes from binding group 2 and not from a recycled row.
        TextView question = (TextView) list.getExpandableListAdapter().getGroupView(2, false, null, list)
                .findViewById(R.id.lblListHeader);
        assertEquals(help.getString(R.string.third_question_FAQ), question.getText().toString());

        list.expandGroup(5);
        assertTrue(list.isGroupExpanded(5));
        // Child 0 of group 5 is the one answer row, read from its lblListItemHeader view.
        TextView answer = (TextView) list.getExpandableListAdapter().getChildView(5, 0, true, null, list)
                .findViewById(R.id.lblListItemHeader);
        assertEquals(help.getString(R.string.sixth_answer_FAq), answer.getText().toString());

        help.onBackPressed();
        Intent home = shadowOf(help).getNextStartedActivity();
        assertEquals(StatusStart.class.getName(), home.getComponent().getClassName());
        // The flags are compared for exact equality, so back must set both NEW_TASK and CLEAR_TASK
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(help.isFinishing());
    }
}
