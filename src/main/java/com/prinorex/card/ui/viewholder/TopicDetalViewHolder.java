package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prinorex.card.R;

/**
 * Topic detail header: the views of DynamicDetalViewHolder plus the vote list and its button. The
 * binding class writes these fields directly, so they stay non-private and keep these names.
 */
public class TopicDetalViewHolder extends DynamicDetalViewHolder {
    @BindView(R.id.recyclerView_vote)
    RecyclerView recyclerView_vote;
    @BindView(R.id.btn_vote)
    Button btn_vote;//投票按钮

    public TopicDetalViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public RecyclerView getRecyclerView_vote() {
        return recyclerView_vote;
    }

    public Button getBtn_vote() {
        return btn_vote;
    }
}
