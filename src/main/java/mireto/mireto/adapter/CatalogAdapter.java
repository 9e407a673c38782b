/*
 * Feeds an ExpandableListView with a course catalogue: each group is a chapter from the given
 * list, and its children are that chapter's kpoints. A child row shows the kpoint name and a state
 * label chosen from the file type and isCanWatch. The label is enabled only when isCanWatch is
 * true, so its look follows the layout's enabled state. Child ids are kpoint ids and group ids are
 * positions, and both are reported as stable.
 */
package mireto.mireto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.CatalogEntity;

/**
 * 课程目录：章节为组，课时为子项；子项标出类型，以及能否观看（已购买或免费）
 */
public class CatalogAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CatalogEntity.EntityBean.ParentKpointListBean> groups;
    private final boolean isCanWatch;

    public CatalogAdapter(Context context, List<CatalogEntity.EntityBean.ParentKpointListBean> groups, boolean isCanWatch) {
        this.context = context;
        this.groups = groups;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        // groups must not be null, because it is used here without a check.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<?> children = groups.get(groupPosition).getKpointList();
        // A chapter with a null kpoint list is treated as having no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public CatalogEntity.EntityBean.ParentKpointListBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CatalogEntity.EntityBean.ParentKpointListBean.KpointListBean getChild(int groupPosition, int childPosition) {
        // Valid only for positions below getChildrenCount; a chapter with a null kpoint list would
        // fail here.
        return groups.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are kpoint ids, so each id follows its lesson rather than its position in the
        // chapter.
        return getChild(groupPosition, childPosition).getKpointId();
    }

    @Override
    public boolean hasStableIds() {
        // Group ids are positions, so they stay stable only while chapters keep their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_catalog_group)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_catalog_child, parent, false);
        }
        CatalogEntity.EntityBean.ParentKpointListBean.KpointListBean kpoint = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_catalog_name)).setText(kpoint.getName());
        TextView state = convertView.findViewById(R.id.tv_catalog_state);
        // TextUtils.equals accepts null, so a lesson with no file type falls through to the watch
        // label.
        if (TextUtils.equals(kpoint.getFileType(), "EXERCISES")) {
            state.setText("练习");
        } else {
            state.setText(isCanWatch ? "观看" : "购买后观看");
        }
        // Enabled follows isCanWatch for every child, exercises included.
        state.setEnabled(isCanWatch);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable even when its label is disabled, so clicks on locked lessons
        // still reach the list's child-click listener.
        return true;
    }
}
