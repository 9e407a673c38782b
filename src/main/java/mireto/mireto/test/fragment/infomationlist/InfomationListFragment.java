/*
 * Shows a titled screen with a back button and no list content; pressing back pops the fragment
 * back stack.
 */
package mireto.mireto.test.fragment.infomationlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mireto.mireto.R;

/**
 * 资讯列表
 */
public class InfomationListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_plain, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("资讯列表");
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack only reverses a transaction that was added to the back stack;
                // otherwise the press has no visible effect.
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
