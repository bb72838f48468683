/*
 * Fragment contract that takes every IView hook and adds no members of its own.
 */
package com.rensanor.basemodule.base

interface IFragment : IView
