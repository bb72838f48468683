// Stand-in for MagicIndicator's IPagerIndicator (not served here): marks the view drawn as a CommonNavigator's indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/**
 * Declares none of the scroll and position callbacks that MagicIndicator's IPagerIndicator has.
 */
interface IPagerIndicator
