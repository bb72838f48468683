/*
 * Shows a paged list of games for the one Game passed in the arguments under "data", whose api
 * field is the request url. initView reads that url and sets time to today, so it must run before
 * initData and the load-more listener, which both call gameViewMode.getGame(url, time). Each
 * success moves time back to the response's prevDate and hands the list to the adapter.
 * Pull-to-refresh is turned off, so load-more is the only way to page.
 */
package com.tortatix.sport.view.game

import androidx.recyclerview.widget.LinearLayoutManager
import com.rensanor.basemodule.annotation.BindViewModel
import com.tortatix.sport.R
import com.tortatix.sport.adapter.GameAdapter
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.bean.Game
import com.tortatix.sport.viewmode.GameViewMode
import kotlinx.android.synthetic.main.fragment_game_item.*
import java.text.SimpleDateFormat
import java.util.Date

class GameItemFragment : BaseViewFragment() {
    lateinit var gameAdapter: GameAdapter
    private var url = ""

    @BindViewModel
    lateinit var gameViewMode: GameViewMode
    var time = ""
    override fun initView() {
        super.initView()
        // Throws if arguments are missing or "data" is absent or not a Game.
        var data = arguments!!.getSerializable("data") as Game
        url = data.api
        // The date uses the device's default locale and time zone.
        time = SimpleDateFormat("yyyy-MM-dd").format(Date())
        gameAdapter = GameAdapter()
        recycler.layoutManager = LinearLayoutManager(activity!!)
        recycler.adapter = gameAdapter
        refresh_layout.setEnableRefresh(false)

    }

    override fun initListener() {
        super.initListener()
        // The request reuses url with whatever time the last success left.
        refresh_layout.setOnLoadMoreListener {
            gameViewMode.getGame(url, time)

        }
    }

    override fun initData() {
        super.initData()
        gameViewMode.getGame(url, time)

    }


    override fun dataObserver() {
        super.dataObserver()
        quickObserveF(gameViewMode.gameLiveData) {
            it.onSuccess {

                hideLoading()
                refresh_layout.finishLoadMore()
                refresh_layout.finishRefresh()
                // The next load-more request continues from the previous date
                time = it.prevDate
                gameAdapter.setData(it.list)

            }
            it.onFailure {

                hideLoading()
                // time is left unchanged on failure, so the next load-more asks for the same date
                // again.
                refresh_layout.finishLoadMore()
                showToast(it.toString())
            }
            it.onException {

                hideLoading()
                refresh_layout.finishLoadMore()
                showToast(it?.message ?: it.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_item
    }
}
