/*
 * Shows video search results inside a chat message as a card that lists at most three videos under
 * a header. The header states how many were found, and a "more" link appears only when there are
 * more than three. The constructor stores the video list and the chat message, then builds the
 * whole view at once, so both must be ready before construction. Tapping a row opens video
 * playback for that video's id. The "more" link opens the full list page, passing the message and
 * its keywords. A null or empty list leaves the view with no children.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.VideoPlaybackActivity;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseVideoBean;

import java.util.List;
import java.util.Map;

/**
 * Acts as its own row click listener so the adapter's item clicks come back to onItemClick here.
 */
public class AiChatVideoView extends FrameLayout implements BaseViewHolder.OnItemClickListener<WSResponseVideoBean> {

	/**
	 * Holds the full list until init runs, then at most its first three items once truncated.
	 */
	private List<WSResponseVideoBean> wsResponseVideoBeanList;
	/**
	 * Source of the attachment keywords and the object sent to the "more" page.
	 */
	private AiChartMessageBean chartMessage;

	public AiChatVideoView(Context context , List<WSResponseVideoBean> wsResponseVideoBeanList , AiChartMessageBean chartMessage) {
		super(context);
		this.chartMessage = chartMessage;
		this.wsResponseVideoBeanList = wsResponseVideoBeanList;
		init();
	}

	private void init() {
		// Nothing is inflated for a null or empty list, so the card then takes no visible space.
		if (wsResponseVideoBeanList != null && !wsResponseVideoBeanList.isEmpty()){
			LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_research_progress, this, true);
			TextView tv_number = findViewById(R.id.tv_number);
			RecyclerView recyclerView = findViewById(R.id.recyclerView);
			TextView tv_more = findViewById(R.id.tv_more);
			RelativeLayout relativeLayoutMore = findViewById(R.id.relativeLayoutMore);

			tv_number.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14),
					ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF),
					getContext().getColor(R.color.color_FFFFFF), 0));
			relativeLayoutMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
					getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA),
					ConvertUtils.dp2px(1)));

			recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
			recyclerView.addItemDecoration(new ItemDecorationPowerful(1, getContext().getColor(R.color.color_00FFFFFF), ConvertUtils.dp2px(8)));

			// The size is read before the list is cut, so the header reflects the full count: with
			// 5 videos the header drops the number, with 2 it reads "已为您检索2条…".
			tv_number.setText(wsResponseVideoBeanList.size() > 3 ? "已为您找到相关内容 来源：课程数据库" : "已为您检索" + wsResponseVideoBeanList.size() + "条 来源：课程数据库");
			tv_more.setVisibility(wsResponseVideoBeanList.size() > 3 ? VISIBLE : GONE);
			if (wsResponseVideoBeanList.size() > 3) {
				// subList returns a view backed by the caller's list, so later changes to that
				// list show through here.
				wsResponseVideoBeanList = wsResponseVideoBeanList.subList(0, 3);
			}

			// The adapter starts with no data and receives the truncated list through
			// refreshAdapter after it is attached.
			AiChatVideoAdapter chatVideoAdapter = new AiChatVideoAdapter(getContext(), R.layout.item_ai_chat_video, null);
			chatVideoAdapter.setOnItemClickListener(this);
			recyclerView.setAdapter(chatVideoAdapter);
			chatVideoAdapter.refreshAdapter(wsResponseVideoBeanList);

			tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no attachment the tap does nothing; otherwise the attachment is read as
					// a string map and its "keywords" entry is sent under the key "keyWords".
					if (chartMessage.getAttachment() != null){
						String keywords = ((Map<String,String>)chartMessage.getAttachment()).get("keywords");
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", chartMessage);
						bundle.putString("keyWords", keywords);
						IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(BaseViewHolder holder, int position, WSResponseVideoBean item, Object type) {

		//双击保护
		if (NoDoubleClick.check(500)){
			return;
		}

		Bundle bundle = new Bundle();
		// The video id is sent as a string under "id", which the playback screen receives in its
		// bundle.
		bundle.putString("id", String.valueOf(item.getId()));
		IntentUtils.getIntents().Intent(getContext(), VideoPlaybackActivity.class,bundle);

	}

	/**
	 * Long presses are accepted but do nothing.
	 */
	@Override
	public void onItemLongClick(BaseViewHolder holder, int position, WSResponseVideoBean item, Object type) {

	}
}
