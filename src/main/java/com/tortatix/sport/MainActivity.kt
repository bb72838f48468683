/*
 * Hosts the four bottom tabs. The radio-group listener maps each tab id to a number from 1 to 4.
 * showFragment creates that tab's fragment on first use, adds it to the shared container, hides
 * the others and shows it, all in one transaction. The four fragment fields are the shared state.
 * Once a fragment is set it stays in the manager and is only hidden, so its state survives tab
 * switches.
 */
package com.tortatix.sport

import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.view.ToolsFragment
import com.tortatix.sport.view.game.GameFragment
import com.tortatix.sport.view.main.MainFragment
import com.tortatix.sport.view.mine.MineFragment

class MainActivity : BaseViewActivity() {
    private var mainFragment: MainFragment? = null
    private var toolsFragment: ToolsFragment? = null
    private var gameFragment: GameFragment? = null
    private var mineFragment: MineFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        super.initView()
        // Selects home at start so that the home fragment is shown before any tab is tapped.
        showFragment(1)
    }

    override fun initListener() {
        super.initListener()
        // A checked id that is not one of the four below matches no branch and changes nothing.
        findViewById<RadioGroup>(R.id.tab_group).setOnCheckedChangeListener { radio,i->
            when(i){
                R.id.tab_home->{
                    showFragment(1)
                }
                R.id.tab_dynamic->{
                    showFragment(2)
                }
                R.id.tab_game->{
                    showFragment(3)
                }
                R.id.tab_mine->{
                    showFragment(4)
                }
            }
        }

    }

    /**
     * A type of 1 to 4 picks home, tools, game or mine. Any other value still hides every created
     * fragment and commits with none shown.
     */
    private fun showFragment(type:Int){
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding first leaves at most one of the four visible after the commit. For example, going
        // from tab 1 to tab 3 hides mainFragment and shows gameFragment.
        hideFragment(transaction)
        when(type){
            1->{
                if (mainFragment==null){
                    mainFragment = MainFragment()
                    transaction.add(R.id.fragment,mainFragment!!)
                }
                transaction.show(mainFragment!!)
            }
            2->{
                if (toolsFragment==null){
                    toolsFragment = ToolsFragment()
                    transaction.add(R.id.fragment,toolsFragment!!)
                }
                transaction.show(toolsFragment!!)
            }
            3->{
                if (gameFragment==null){
                    gameFragment = GameFragment()
                    transaction.add(R.id.fragment,gameFragment!!)
                }
                transaction.show(gameFragment!!)
            }
            4->{
                if (mineFragment==null){
                    mineFragment = MineFragment()
                    transaction.add(R.id.fragment,mineFragment!!)
                }
                transaction.show(mineFragment!!)
            }
        }
        transaction.commit()
    }

    private fun hideFragment(transaction: FragmentTransaction){
        if (mainFragment!=null){
            transaction.hide(mainFragment!!)
        }
        if (toolsFragment!=null){
            transaction.hide(toolsFragment!!)
        }
        if (gameFragment!=null){
            transaction.hide(gameFragment!!)
        }
        if (mineFragment!=null){
            transaction.hide(mineFragment!!)
        }
    }
}
