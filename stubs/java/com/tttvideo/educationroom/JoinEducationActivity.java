// Stand-in for the 3T (tttvideo) education live-room screen, which cannot be had: createIntent puts
// the join parameters in the Intent, and the screen only shows the room it was asked to join. No
// audio, video or network is used.
package com.tttvideo.educationroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class JoinEducationActivity extends Activity {
    private static final String USER_ID = "userId";
    private static final String SAFE_KEY = "safeKey";
    private static final String TIME = "time";
    private static final String ROLE = "role";
    private static final String ROOM_ID = "roomId";

    public static Intent createIntent(Context context, String userId, String safeKey, String time, int role, String roomId) {
        Intent intent = new Intent(context, JoinEducationActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(SAFE_KEY, safeKey);
        intent.putExtra(TIME, time);
        intent.putExtra(ROLE, role);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("教室 " + getIntent().getStringExtra(ROOM_ID) + "（用户 " + getIntent().getStringExtra(USER_ID) + "）");
        setContentView(text);
    }
}
