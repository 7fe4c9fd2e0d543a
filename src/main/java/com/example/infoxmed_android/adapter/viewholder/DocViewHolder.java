/*
 * Holds the views of a literature row so adapters can fill them without repeated lookups; the
 * fields are public and are set once in the constructor by resource id.
 */
package com.example.infoxmed_android.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;

public class DocViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public TextView mTvTitle, mTvZhTitle, mTvJournal, mTvAuthor, mTvType,
            mTvKeywords, mTvDoi, mTvTime, mTvInfo, mTvPmid, mTvCitedBy, mTvZky;

    public DocViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mTvTitle = itemView.findViewById(R.id.tv_title);
        this.mTvZhTitle = itemView.findViewById(R.id.tv_zh_title);
        this.mTvJournal = itemView.findViewById(R.id.tv_journal);
        // The author field is bound to tv_sbtitle and the DOI field to tv_doo, the same ids
        // LatestIssueAdapter uses for author and DOI.
        this.mTvAuthor = itemView.findViewById(R.id.tv_sbtitle);
        this.mTvType = itemView.findViewById(R.id.tv_type);
        this.mTvKeywords = itemView.findViewById(R.id.tv_keywords);
        this.mTvDoi = itemView.findViewById(R.id.tv_doo);
        this.mTvTime = itemView.findViewById(R.id.tv_time);
        this.mTvInfo = itemView.findViewById(R.id.tv_info);
        this.mTvPmid = itemView.findViewById(R.id.tv_pmid);
        this.mTvCitedBy = itemView.findViewById(R.id.tv_citedBy);
        this.mTvZky = itemView.findViewById(R.id.tv_zky);
        // A plain View, not a TextView; like the others, it is null if the inflated layout has no
        // such id.
        this.view = itemView.findViewById(R.id.view);
    }
}
