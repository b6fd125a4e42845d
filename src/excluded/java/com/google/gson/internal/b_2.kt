/*
 * Builds per-item consent maps for analytics lists, and also acts as an object constructor, a
 * component factory and a holder of shared constants and helpers. Items flow through
 * JsonUtils.purposeSet and legIntPurposeSet into two maps, purposesConsent and legIntConsent,
 * which are wrapped in an AnalyticsListStateInfo. createDeniedState and createGrantedState fill
 * both maps with one flag through createStateInfo, while updateStateInfo recomputes every entry
 * from a ConsentState, a ConsentBits value and the previous maps. The class has no instance
 * fields, so every instance behaves alike. The companion holds integer attribute arrays, a
 * typeface-style mapping, Option conversion and collection-to-array copying backed by emptyArray.
 */
package com.google.gson.internal

import analytics.JsonUtils
import analyticsstate.ComponentMarker
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentContainer
import components.ComponentFactory
import consent.ConsentBits
import font.FontWeight
import app.fn.FilterPredicate
import app.fn.SwitchedCallback
import option.None
import util.reactive.Option
import util.reactive.Some
import util.reactive.SomePredicate
import util.reactive.SomeUnwrapper
import source.StateFlowSource
import state.ConsentState
import stream.FilteredFlow
import stream.PreferencesFlow
import java.util.Arrays

/**
 * Implements three interfaces in one class and keeps no per-instance state, so mainInstance and
 * defaultInstance give identical results. They are still two distinct objects, though, and an
 * identity comparison between them is false.
 */
class b_2 : ObjectConstructor<Any>, ComponentFactory, ComponentMarker {
    /**
     * Each call runs the n_2 constructor and returns the new object typed as Any, so every caller
     * gets its own object and nothing is cached between calls.
     */
    override fun construct(): Any = n_2<Any, Any>()

    /**
     * Marks every item returned by purposeSet or legIntPurposeSet as not consented. The maps are
     * keyed by those sets and not by the list, so an item missing from a set has no entry at all
     * rather than a false entry. This is where it differs from updateStateInfo, which keys both
     * maps by every item of the list.
     */
    override fun createDeniedState(analyticsList: List<AnalyticsData>): AnalyticsListStateInfo {
        return createStateInfo(JsonUtils.purposeSet(analyticsList), JsonUtils.legIntPurposeSet(analyticsList), false)
    }

    /**
     * Identical to createDeniedState except for the final true argument, so each member of either
     * set maps to true. Both call the same two JsonUtils functions, so any change to how those
     * sets are built affects the granted and denied states alike.
     */
    override fun createGrantedState(analyticsList: List<AnalyticsData>): AnalyticsListStateInfo {
        return createStateInfo(JsonUtils.purposeSet(analyticsList), JsonUtils.legIntPurposeSet(analyticsList), true)
    }

    /**
     * Recomputes consent for the new list and consults the old info only in the NeedToAsk state.
     * Items found only in the old maps are dropped from the result. Example with state NeedToAsk,
     * old purposesConsent {A=false}, new list [A, B], both in purposeSet and every purpose bit
     * set: A stays false because it was explicitly refused, and B becomes true because a missing
     * old entry does not count as false.
     */
    override fun updateStateInfo(
        state: ConsentState,
        consentBits: ConsentBits,
        oldAnalyticsListStateInfo: AnalyticsListStateInfo,
        newAnalyticsList: List<AnalyticsData>
    ): AnalyticsListStateInfo {
        // The old maps are only read here and never changed. Looking up a missing key yields null,
        // and the NeedToAsk test treats null the same as true, so only a stored false blocks an
        // item.
        val oldPurposeConsent = oldAnalyticsListStateInfo.purposesConsent
        val oldLegIntConsent = oldAnalyticsListStateInfo.legIntConsent

        // Derived from the new list alone, so whether an item is eligible depends purely on its
        // current data and not on earlier state. Membership in this set is the first gate for each
        // purpose entry.
        val allPurpose = JsonUtils.purposeSet(newAnalyticsList)
        // The legInt counterpart of allPurpose. It gates the second map independently, so the same
        // item can end up with different values in the two maps.
        val allLegIntPurposes = JsonUtils.legIntPurposeSet(newAnalyticsList)

        // associateWith keeps the list's first-occurrence order and collapses duplicate items into
        // one key. The value depends only on the item, so a duplicate computes the same value both
        // times.
        val updatedState = newAnalyticsList.associateWith { analyticsData ->
            val isPurposeExist = analyticsData in allPurpose
            when {
                // An item outside allPurpose is false in every state, even Granted, so Granted
                // never switches on an item that purposeSet leaves out.
                !isPurposeExist -> false
                else -> when (state) {
                    // Ignore and Denied both produce false and discard any earlier answer,
                    // whatever the old map or the consent bits say.
                    ConsentState.Ignore -> false
                    ConsentState.Denied -> false
                    // Granted sets true for each eligible item without looking at consentBits or
                    // the old map.
                    ConsentState.Granted -> true
                    // NeedToAsk requires two things: the item was not explicitly false before, and
                    // consentBits.get returns true for every entry of its purposes. The &&
                    // short-circuits, so the bits are not checked for an item already refused. An
                    // empty purposes list passes, because all on an empty collection is true.
                    // Example: purposes [1, 3] with bit 1 set and bit 3 clear gives false.
                    ConsentState.NeedToAsk ->
                        (oldPurposeConsent[analyticsData] != false) &&
                                analyticsData.purposes.all { consentBits.get(it) }
                }
            }
        }

        // Follows the same rules as updatedState but uses allLegIntPurposes, oldLegIntConsent and
        // legIntPurposes. The two maps never read each other, so a refusal recorded in one does
        // not carry into the other.
        val updatedLegIntState = newAnalyticsList.associateWith { analyticsData ->
            val isLegIntPurposeExist = analyticsData in allLegIntPurposes
            when {
                // Outside the legInt set the entry is false in every state, mirroring the purpose
                // map.
                !isLegIntPurposeExist -> false
                else -> when (state) {
                    // This when has no else branch and produces a value, so it has to cover every
                    // ConsentState. Adding a new state will not compile until both this when and
                    // the purpose one handle it.
                    ConsentState.Ignore -> false
                    ConsentState.Denied -> false
                    // As with purposes, Granted ignores both the bits and the old legInt map.
                    ConsentState.Granted -> true
                    // Old entries can only block consent, never grant it. Example: old
                    // legIntConsent {C=true}, C in the set, legIntPurposes [2] and bit 2 clear:
                    // the old true does not help, and the result is false.
                    ConsentState.NeedToAsk ->
                        (oldLegIntConsent[analyticsData] != false) &&
                                analyticsData.legIntPurposes.all { consentBits.get(it) }
                }
            }
        }

        // Both returned maps share one key set, namely the distinct items of newAnalyticsList. The
        // create methods do not promise this, since they key each map by its own set.
        return AnalyticsListStateInfo(
            purposesConsent = updatedState,
            legIntConsent = updatedLegIntState
        )
    }

    /**
     * Hands the container directly to a static lambda method on AnalyticsConnectorRegistrar and
     * returns its result typed as Any. Nothing is checked or cached here.
     */
    override fun createComponent(container: ComponentContainer): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    companion object {
        // Starts as null and is a var. @JvmField turns it into a plain public static field, so
        // Java code reads and writes it directly without accessors.
        @JvmField
        var cachedInstance: b_2? = null

        // A zero-length array returned by the one-argument toArray in every empty case. It has no
        // slots, so no caller can change its contents, but all such results are the same object.
        @JvmField
        val emptyArray: Array<Any?> = arrayOf()

        // The integer literals come first in ascending order, followed by attr constants in name
        // order. Anything that reads attributes by position depends on this exact order, so
        // inserting or removing an entry shifts every later index. Its literal part is identical
        // to constraintOverrideAttrs.
        @JvmField
        val constraintAttrs: IntArray = intArrayOf(16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            com.unity3d.player.R.attr.animateCircleAngleTo, com.unity3d.player.R.attr.animateRelativeTo,
            com.unity3d.player.R.attr.barrierAllowsGoneWidgets, com.unity3d.player.R.attr.barrierDirection,
            com.unity3d.player.R.attr.barrierMargin, com.unity3d.player.R.attr.chainUseRtl,
            com.unity3d.player.R.attr.constraint_referenced_ids, com.unity3d.player.R.attr.constraint_referenced_tags,
            com.unity3d.player.R.attr.drawPath, com.unity3d.player.R.attr.flow_firstHorizontalBias,
            com.unity3d.player.R.attr.flow_firstHorizontalStyle, com.unity3d.player.R.attr.flow_firstVerticalBias,
            com.unity3d.player.R.attr.flow_firstVerticalStyle, com.unity3d.player.R.attr.flow_horizontalAlign,
            com.unity3d.player.R.attr.flow_horizontalBias, com.unity3d.player.R.attr.flow_horizontalGap,
            com.unity3d.player.R.attr.flow_horizontalStyle, com.unity3d.player.R.attr.flow_lastHorizontalBias,
            com.unity3d.player.R.attr.flow_lastHorizontalStyle, com.unity3d.player.R.attr.flow_lastVerticalBias,
            com.unity3d.player.R.attr.flow_lastVerticalStyle, com.unity3d.player.R.attr.flow_maxElementsWrap,
            com.unity3d.player.R.attr.flow_verticalAlign, com.unity3d.player.R.attr.flow_verticalBias,
            com.unity3d.player.R.attr.flow_verticalGap, com.unity3d.player.R.attr.flow_verticalStyle,
            com.unity3d.player.R.attr.flow_wrapMode, com.unity3d.player.R.attr.guidelineUseRtl,
            com.unity3d.player.R.attr.layout_constrainedHeight, com.unity3d.player.R.attr.layout_constrainedWidth,
            com.unity3d.player.R.attr.layout_constraintBaseline_creator,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBaselineOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toTopOf,
            com.unity3d.player.R.attr.layout_constraintBottom_creator,
            com.unity3d.player.R.attr.layout_constraintBottom_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBottom_toTopOf,
            com.unity3d.player.R.attr.layout_constraintCircle, com.unity3d.player.R.attr.layout_constraintCircleAngle,
            com.unity3d.player.R.attr.layout_constraintCircleRadius,
            com.unity3d.player.R.attr.layout_constraintDimensionRatio,
            com.unity3d.player.R.attr.layout_constraintEnd_toEndOf,
            com.unity3d.player.R.attr.layout_constraintEnd_toStartOf,
            com.unity3d.player.R.attr.layout_constraintGuide_begin,
            com.unity3d.player.R.attr.layout_constraintGuide_end,
            com.unity3d.player.R.attr.layout_constraintGuide_percent, com.unity3d.player.R.attr.layout_constraintHeight,
            com.unity3d.player.R.attr.layout_constraintHeight_default,
            com.unity3d.player.R.attr.layout_constraintHeight_max,
            com.unity3d.player.R.attr.layout_constraintHeight_min,
            com.unity3d.player.R.attr.layout_constraintHeight_percent,
            com.unity3d.player.R.attr.layout_constraintHorizontal_bias,
            com.unity3d.player.R.attr.layout_constraintHorizontal_chainStyle,
            com.unity3d.player.R.attr.layout_constraintHorizontal_weight,
            com.unity3d.player.R.attr.layout_constraintLeft_creator,
            com.unity3d.player.R.attr.layout_constraintLeft_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintLeft_toRightOf,
            com.unity3d.player.R.attr.layout_constraintRight_creator,
            com.unity3d.player.R.attr.layout_constraintRight_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintRight_toRightOf,
            com.unity3d.player.R.attr.layout_constraintStart_toEndOf,
            com.unity3d.player.R.attr.layout_constraintStart_toStartOf, com.unity3d.player.R.attr.layout_constraintTag,
            com.unity3d.player.R.attr.layout_constraintTop_creator,
            com.unity3d.player.R.attr.layout_constraintTop_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintTop_toTopOf,
            com.unity3d.player.R.attr.layout_constraintVertical_bias,
            com.unity3d.player.R.attr.layout_constraintVertical_chainStyle,
            com.unity3d.player.R.attr.layout_constraintVertical_weight,
            com.unity3d.player.R.attr.layout_constraintWidth, com.unity3d.player.R.attr.layout_constraintWidth_default,
            com.unity3d.player.R.attr.layout_constraintWidth_max, com.unity3d.player.R.attr.layout_constraintWidth_min,
            com.unity3d.player.R.attr.layout_constraintWidth_percent, com.unity3d.player.R.attr.layout_editor_absoluteX,
            com.unity3d.player.R.attr.layout_editor_absoluteY, com.unity3d.player.R.attr.layout_goneMarginBaseline,
            com.unity3d.player.R.attr.layout_goneMarginBottom, com.unity3d.player.R.attr.layout_goneMarginEnd,
            com.unity3d.player.R.attr.layout_goneMarginLeft, com.unity3d.player.R.attr.layout_goneMarginRight,
            com.unity3d.player.R.attr.layout_goneMarginStart, com.unity3d.player.R.attr.layout_goneMarginTop,
            com.unity3d.player.R.attr.layout_marginBaseline, com.unity3d.player.R.attr.layout_wrapBehaviorInParent,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.motionStagger,
            com.unity3d.player.R.attr.pathMotionArc, com.unity3d.player.R.attr.pivotAnchor,
            com.unity3d.player.R.attr.polarRelativeTo, com.unity3d.player.R.attr.quantizeMotionInterpolator,
            com.unity3d.player.R.attr.quantizeMotionPhase, com.unity3d.player.R.attr.quantizeMotionSteps,
            com.unity3d.player.R.attr.transformPivotTarget, com.unity3d.player.R.attr.transitionEasing,
            com.unity3d.player.R.attr.transitionPathRotate, com.unity3d.player.R.attr.visibilityMode)

        // Uses a different literal run from constraintAttrs and adds the circularflow_ entries,
        // constraintSet, layoutDescription and layout_optimizationLevel. It has none of the
        // animate, drawPath, motion, pivot, polar, quantize, transition or visibility entries. The
        // literals are ascending and the names are in name order.
        @JvmField
        val constraintLayoutAttrs: IntArray = intArrayOf(16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092,
            com.unity3d.player.R.attr.barrierAllowsGoneWidgets, com.unity3d.player.R.attr.barrierDirection,
            com.unity3d.player.R.attr.barrierMargin, com.unity3d.player.R.attr.chainUseRtl,
            com.unity3d.player.R.attr.circularflow_angles, com.unity3d.player.R.attr.circularflow_defaultAngle,
            com.unity3d.player.R.attr.circularflow_defaultRadius, com.unity3d.player.R.attr.circularflow_radiusInDP,
            com.unity3d.player.R.attr.circularflow_viewCenter, com.unity3d.player.R.attr.constraintSet,
            com.unity3d.player.R.attr.constraint_referenced_ids, com.unity3d.player.R.attr.constraint_referenced_tags,
            com.unity3d.player.R.attr.flow_firstHorizontalBias, com.unity3d.player.R.attr.flow_firstHorizontalStyle,
            com.unity3d.player.R.attr.flow_firstVerticalBias, com.unity3d.player.R.attr.flow_firstVerticalStyle,
            com.unity3d.player.R.attr.flow_horizontalAlign, com.unity3d.player.R.attr.flow_horizontalBias,
            com.unity3d.player.R.attr.flow_horizontalGap, com.unity3d.player.R.attr.flow_horizontalStyle,
            com.unity3d.player.R.attr.flow_lastHorizontalBias, com.unity3d.player.R.attr.flow_lastHorizontalStyle,
            com.unity3d.player.R.attr.flow_lastVerticalBias, com.unity3d.player.R.attr.flow_lastVerticalStyle,
            com.unity3d.player.R.attr.flow_maxElementsWrap, com.unity3d.player.R.attr.flow_verticalAlign,
            com.unity3d.player.R.attr.flow_verticalBias, com.unity3d.player.R.attr.flow_verticalGap,
            com.unity3d.player.R.attr.flow_verticalStyle, com.unity3d.player.R.attr.flow_wrapMode,
            com.unity3d.player.R.attr.guidelineUseRtl, com.unity3d.player.R.attr.layoutDescription,
            com.unity3d.player.R.attr.layout_constrainedHeight, com.unity3d.player.R.attr.layout_constrainedWidth,
            com.unity3d.player.R.attr.layout_constraintBaseline_creator,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBaselineOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toTopOf,
            com.unity3d.player.R.attr.layout_constraintBottom_creator,
            com.unity3d.player.R.attr.layout_constraintBottom_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBottom_toTopOf,
            com.unity3d.player.R.attr.layout_constraintCircle, com.unity3d.player.R.attr.layout_constraintCircleAngle,
            com.unity3d.player.R.attr.layout_constraintCircleRadius,
            com.unity3d.player.R.attr.layout_constraintDimensionRatio,
            com.unity3d.player.R.attr.layout_constraintEnd_toEndOf,
            com.unity3d.player.R.attr.layout_constraintEnd_toStartOf,
            com.unity3d.player.R.attr.layout_constraintGuide_begin,
            com.unity3d.player.R.attr.layout_constraintGuide_end,
            com.unity3d.player.R.attr.layout_constraintGuide_percent, com.unity3d.player.R.attr.layout_constraintHeight,
            com.unity3d.player.R.attr.layout_constraintHeight_default,
            com.unity3d.player.R.attr.layout_constraintHeight_max,
            com.unity3d.player.R.attr.layout_constraintHeight_min,
            com.unity3d.player.R.attr.layout_constraintHeight_percent,
            com.unity3d.player.R.attr.layout_constraintHorizontal_bias,
            com.unity3d.player.R.attr.layout_constraintHorizontal_chainStyle,
            com.unity3d.player.R.attr.layout_constraintHorizontal_weight,
            com.unity3d.player.R.attr.layout_constraintLeft_creator,
            com.unity3d.player.R.attr.layout_constraintLeft_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintLeft_toRightOf,
            com.unity3d.player.R.attr.layout_constraintRight_creator,
            com.unity3d.player.R.attr.layout_constraintRight_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintRight_toRightOf,
            com.unity3d.player.R.attr.layout_constraintStart_toEndOf,
            com.unity3d.player.R.attr.layout_constraintStart_toStartOf, com.unity3d.player.R.attr.layout_constraintTag,
            com.unity3d.player.R.attr.layout_constraintTop_creator,
            com.unity3d.player.R.attr.layout_constraintTop_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintTop_toTopOf,
            com.unity3d.player.R.attr.layout_constraintVertical_bias,
            com.unity3d.player.R.attr.layout_constraintVertical_chainStyle,
            com.unity3d.player.R.attr.layout_constraintVertical_weight,
            com.unity3d.player.R.attr.layout_constraintWidth, com.unity3d.player.R.attr.layout_constraintWidth_default,
            com.unity3d.player.R.attr.layout_constraintWidth_max, com.unity3d.player.R.attr.layout_constraintWidth_min,
            com.unity3d.player.R.attr.layout_constraintWidth_percent, com.unity3d.player.R.attr.layout_editor_absoluteX,
            com.unity3d.player.R.attr.layout_editor_absoluteY, com.unity3d.player.R.attr.layout_goneMarginBaseline,
            com.unity3d.player.R.attr.layout_goneMarginBottom, com.unity3d.player.R.attr.layout_goneMarginEnd,
            com.unity3d.player.R.attr.layout_goneMarginLeft, com.unity3d.player.R.attr.layout_goneMarginRight,
            com.unity3d.player.R.attr.layout_goneMarginStart, com.unity3d.player.R.attr.layout_goneMarginTop,
            com.unity3d.player.R.attr.layout_marginBaseline, com.unity3d.player.R.attr.layout_optimizationLevel,
            com.unity3d.player.R.attr.layout_wrapBehaviorInParent)

        // Has the same literals as constraintAttrs, but its named part leaves out
        // constraint_referenced_tags, layout_constraintCircle and every relational
        // layout_constraint*_to*Of entry, and it adds motionTarget. Positions therefore match
        // constraintAttrs only up to constraint_referenced_ids and diverge after it.
        @JvmField
        val constraintOverrideAttrs: IntArray = intArrayOf(16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            com.unity3d.player.R.attr.animateCircleAngleTo, com.unity3d.player.R.attr.animateRelativeTo,
            com.unity3d.player.R.attr.barrierAllowsGoneWidgets, com.unity3d.player.R.attr.barrierDirection,
            com.unity3d.player.R.attr.barrierMargin, com.unity3d.player.R.attr.chainUseRtl,
            com.unity3d.player.R.attr.constraint_referenced_ids, com.unity3d.player.R.attr.drawPath,
            com.unity3d.player.R.attr.flow_firstHorizontalBias, com.unity3d.player.R.attr.flow_firstHorizontalStyle,
            com.unity3d.player.R.attr.flow_firstVerticalBias, com.unity3d.player.R.attr.flow_firstVerticalStyle,
            com.unity3d.player.R.attr.flow_horizontalAlign, com.unity3d.player.R.attr.flow_horizontalBias,
            com.unity3d.player.R.attr.flow_horizontalGap, com.unity3d.player.R.attr.flow_horizontalStyle,
            com.unity3d.player.R.attr.flow_lastHorizontalBias, com.unity3d.player.R.attr.flow_lastHorizontalStyle,
            com.unity3d.player.R.attr.flow_lastVerticalBias, com.unity3d.player.R.attr.flow_lastVerticalStyle,
            com.unity3d.player.R.attr.flow_maxElementsWrap, com.unity3d.player.R.attr.flow_verticalAlign,
            com.unity3d.player.R.attr.flow_verticalBias, com.unity3d.player.R.attr.flow_verticalGap,
            com.unity3d.player.R.attr.flow_verticalStyle, com.unity3d.player.R.attr.flow_wrapMode,
            com.unity3d.player.R.attr.guidelineUseRtl, com.unity3d.player.R.attr.layout_constrainedHeight,
            com.unity3d.player.R.attr.layout_constrainedWidth,
            com.unity3d.player.R.attr.layout_constraintBaseline_creator,
            com.unity3d.player.R.attr.layout_constraintBottom_creator,
            com.unity3d.player.R.attr.layout_constraintCircleAngle,
            com.unity3d.player.R.attr.layout_constraintCircleRadius,
            com.unity3d.player.R.attr.layout_constraintDimensionRatio,
            com.unity3d.player.R.attr.layout_constraintGuide_begin,
            com.unity3d.player.R.attr.layout_constraintGuide_end,
            com.unity3d.player.R.attr.layout_constraintGuide_percent, com.unity3d.player.R.attr.layout_constraintHeight,
            com.unity3d.player.R.attr.layout_constraintHeight_default,
            com.unity3d.player.R.attr.layout_constraintHeight_max,
            com.unity3d.player.R.attr.layout_constraintHeight_min,
            com.unity3d.player.R.attr.layout_constraintHeight_percent,
            com.unity3d.player.R.attr.layout_constraintHorizontal_bias,
            com.unity3d.player.R.attr.layout_constraintHorizontal_chainStyle,
            com.unity3d.player.R.attr.layout_constraintHorizontal_weight,
            com.unity3d.player.R.attr.layout_constraintLeft_creator,
            com.unity3d.player.R.attr.layout_constraintRight_creator, com.unity3d.player.R.attr.layout_constraintTag,
            com.unity3d.player.R.attr.layout_constraintTop_creator,
            com.unity3d.player.R.attr.layout_constraintVertical_bias,
            com.unity3d.player.R.attr.layout_constraintVertical_chainStyle,
            com.unity3d.player.R.attr.layout_constraintVertical_weight,
            com.unity3d.player.R.attr.layout_constraintWidth, com.unity3d.player.R.attr.layout_constraintWidth_default,
            com.unity3d.player.R.attr.layout_constraintWidth_max, com.unity3d.player.R.attr.layout_constraintWidth_min,
            com.unity3d.player.R.attr.layout_constraintWidth_percent, com.unity3d.player.R.attr.layout_editor_absoluteX,
            com.unity3d.player.R.attr.layout_editor_absoluteY, com.unity3d.player.R.attr.layout_goneMarginBaseline,
            com.unity3d.player.R.attr.layout_goneMarginBottom, com.unity3d.player.R.attr.layout_goneMarginEnd,
            com.unity3d.player.R.attr.layout_goneMarginLeft, com.unity3d.player.R.attr.layout_goneMarginRight,
            com.unity3d.player.R.attr.layout_goneMarginStart, com.unity3d.player.R.attr.layout_goneMarginTop,
            com.unity3d.player.R.attr.layout_marginBaseline, com.unity3d.player.R.attr.layout_wrapBehaviorInParent,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.motionStagger,
            com.unity3d.player.R.attr.motionTarget, com.unity3d.player.R.attr.pathMotionArc,
            com.unity3d.player.R.attr.pivotAnchor, com.unity3d.player.R.attr.polarRelativeTo,
            com.unity3d.player.R.attr.quantizeMotionInterpolator, com.unity3d.player.R.attr.quantizeMotionPhase,
            com.unity3d.player.R.attr.quantizeMotionSteps, com.unity3d.player.R.attr.transformPivotTarget,
            com.unity3d.player.R.attr.transitionEasing, com.unity3d.player.R.attr.transitionPathRotate,
            com.unity3d.player.R.attr.visibilityMode)

        // Adds the literals 16843189 and 16843190 plus constraintRotate and deriveConstraintsFrom
        // compared with constraintAttrs. It lacks the plain layout_constraintHeight and
        // layout_constraintWidth entries, though it keeps their _default, _max, _min and _percent
        // forms. It also lacks quantizeMotionInterpolator, quantizeMotionPhase,
        // transformPivotTarget and visibilityMode.
        @JvmField
        val constraintSetAttrs: IntArray = intArrayOf(16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, com.unity3d.player.R.attr.animateCircleAngleTo, com.unity3d.player.R.attr.animateRelativeTo,
            com.unity3d.player.R.attr.barrierAllowsGoneWidgets, com.unity3d.player.R.attr.barrierDirection,
            com.unity3d.player.R.attr.barrierMargin, com.unity3d.player.R.attr.chainUseRtl,
            com.unity3d.player.R.attr.constraintRotate, com.unity3d.player.R.attr.constraint_referenced_ids,
            com.unity3d.player.R.attr.constraint_referenced_tags, com.unity3d.player.R.attr.deriveConstraintsFrom,
            com.unity3d.player.R.attr.drawPath, com.unity3d.player.R.attr.flow_firstHorizontalBias,
            com.unity3d.player.R.attr.flow_firstHorizontalStyle, com.unity3d.player.R.attr.flow_firstVerticalBias,
            com.unity3d.player.R.attr.flow_firstVerticalStyle, com.unity3d.player.R.attr.flow_horizontalAlign,
            com.unity3d.player.R.attr.flow_horizontalBias, com.unity3d.player.R.attr.flow_horizontalGap,
            com.unity3d.player.R.attr.flow_horizontalStyle, com.unity3d.player.R.attr.flow_lastHorizontalBias,
            com.unity3d.player.R.attr.flow_lastHorizontalStyle, com.unity3d.player.R.attr.flow_lastVerticalBias,
            com.unity3d.player.R.attr.flow_lastVerticalStyle, com.unity3d.player.R.attr.flow_maxElementsWrap,
            com.unity3d.player.R.attr.flow_verticalAlign, com.unity3d.player.R.attr.flow_verticalBias,
            com.unity3d.player.R.attr.flow_verticalGap, com.unity3d.player.R.attr.flow_verticalStyle,
            com.unity3d.player.R.attr.flow_wrapMode, com.unity3d.player.R.attr.guidelineUseRtl,
            com.unity3d.player.R.attr.layout_constrainedHeight, com.unity3d.player.R.attr.layout_constrainedWidth,
            com.unity3d.player.R.attr.layout_constraintBaseline_creator,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBaselineOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toTopOf,
            com.unity3d.player.R.attr.layout_constraintBottom_creator,
            com.unity3d.player.R.attr.layout_constraintBottom_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBottom_toTopOf,
            com.unity3d.player.R.attr.layout_constraintCircle, com.unity3d.player.R.attr.layout_constraintCircleAngle,
            com.unity3d.player.R.attr.layout_constraintCircleRadius,
            com.unity3d.player.R.attr.layout_constraintDimensionRatio,
            com.unity3d.player.R.attr.layout_constraintEnd_toEndOf,
            com.unity3d.player.R.attr.layout_constraintEnd_toStartOf,
            com.unity3d.player.R.attr.layout_constraintGuide_begin,
            com.unity3d.player.R.attr.layout_constraintGuide_end,
            com.unity3d.player.R.attr.layout_constraintGuide_percent,
            com.unity3d.player.R.attr.layout_constraintHeight_default,
            com.unity3d.player.R.attr.layout_constraintHeight_max,
            com.unity3d.player.R.attr.layout_constraintHeight_min,
            com.unity3d.player.R.attr.layout_constraintHeight_percent,
            com.unity3d.player.R.attr.layout_constraintHorizontal_bias,
            com.unity3d.player.R.attr.layout_constraintHorizontal_chainStyle,
            com.unity3d.player.R.attr.layout_constraintHorizontal_weight,
            com.unity3d.player.R.attr.layout_constraintLeft_creator,
            com.unity3d.player.R.attr.layout_constraintLeft_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintLeft_toRightOf,
            com.unity3d.player.R.attr.layout_constraintRight_creator,
            com.unity3d.player.R.attr.layout_constraintRight_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintRight_toRightOf,
            com.unity3d.player.R.attr.layout_constraintStart_toEndOf,
            com.unity3d.player.R.attr.layout_constraintStart_toStartOf, com.unity3d.player.R.attr.layout_constraintTag,
            com.unity3d.player.R.attr.layout_constraintTop_creator,
            com.unity3d.player.R.attr.layout_constraintTop_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintTop_toTopOf,
            com.unity3d.player.R.attr.layout_constraintVertical_bias,
            com.unity3d.player.R.attr.layout_constraintVertical_chainStyle,
            com.unity3d.player.R.attr.layout_constraintVertical_weight,
            com.unity3d.player.R.attr.layout_constraintWidth_default,
            com.unity3d.player.R.attr.layout_constraintWidth_max, com.unity3d.player.R.attr.layout_constraintWidth_min,
            com.unity3d.player.R.attr.layout_constraintWidth_percent, com.unity3d.player.R.attr.layout_editor_absoluteX,
            com.unity3d.player.R.attr.layout_editor_absoluteY, com.unity3d.player.R.attr.layout_goneMarginBaseline,
            com.unity3d.player.R.attr.layout_goneMarginBottom, com.unity3d.player.R.attr.layout_goneMarginEnd,
            com.unity3d.player.R.attr.layout_goneMarginLeft, com.unity3d.player.R.attr.layout_goneMarginRight,
            com.unity3d.player.R.attr.layout_goneMarginStart, com.unity3d.player.R.attr.layout_goneMarginTop,
            com.unity3d.player.R.attr.layout_marginBaseline, com.unity3d.player.R.attr.layout_wrapBehaviorInParent,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.motionStagger,
            com.unity3d.player.R.attr.pathMotionArc, com.unity3d.player.R.attr.pivotAnchor,
            com.unity3d.player.R.attr.polarRelativeTo, com.unity3d.player.R.attr.quantizeMotionSteps,
            com.unity3d.player.R.attr.transitionEasing, com.unity3d.player.R.attr.transitionPathRotate)

        // Eleven named entries and no literals, running in name order from attributeName to
        // methodName. A new value kind inserted in order would shift the index of every entry
        // after it.
        @JvmField
        val customAttributeAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.attributeName, com.unity3d.player.R.attr.customBoolean,
            com.unity3d.player.R.attr.customColorDrawableValue, com.unity3d.player.R.attr.customColorValue,
            com.unity3d.player.R.attr.customDimension, com.unity3d.player.R.attr.customFloatValue,
            com.unity3d.player.R.attr.customIntegerValue, com.unity3d.player.R.attr.customPixelDimension,
            com.unity3d.player.R.attr.customReference, com.unity3d.player.R.attr.customStringValue,
            com.unity3d.player.R.attr.methodName)

        // Twelve literals followed by seven names. The literal run equals that of keyCycleAttrs
        // plus 16843552 and 16843553.
        @JvmField
        val keyAttributeAttrs: IntArray = intArrayOf(16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, com.unity3d.player.R.attr.curveFit,
            com.unity3d.player.R.attr.framePosition, com.unity3d.player.R.attr.motionProgress,
            com.unity3d.player.R.attr.motionTarget, com.unity3d.player.R.attr.transformPivotTarget,
            com.unity3d.player.R.attr.transitionEasing, com.unity3d.player.R.attr.transitionPathRotate)

        // The first sixteen entries match keyTimeCycleAttrs. After them, this array ends its wave
        // group with waveVariesBy, while the other begins its group with waveDecay, so waveOffset
        // sits at index 16 here and at 17 there.
        @JvmField
        val keyCycleAttrs: IntArray = intArrayOf(16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, com.unity3d.player.R.attr.curveFit, com.unity3d.player.R.attr.framePosition,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.motionTarget,
            com.unity3d.player.R.attr.transitionEasing, com.unity3d.player.R.attr.transitionPathRotate,
            com.unity3d.player.R.attr.waveOffset, com.unity3d.player.R.attr.wavePeriod,
            com.unity3d.player.R.attr.wavePhase, com.unity3d.player.R.attr.waveShape,
            com.unity3d.player.R.attr.waveVariesBy)

        // Twelve named entries only, in name order. It shares curveFit, drawPath, framePosition,
        // motionTarget, pathMotionArc and transitionEasing with other key arrays, but at different
        // indices.
        @JvmField
        val keyPositionAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.curveFit, com.unity3d.player.R.attr.drawPath,
            com.unity3d.player.R.attr.framePosition, com.unity3d.player.R.attr.keyPositionType,
            com.unity3d.player.R.attr.motionTarget, com.unity3d.player.R.attr.pathMotionArc,
            com.unity3d.player.R.attr.percentHeight, com.unity3d.player.R.attr.percentWidth,
            com.unity3d.player.R.attr.percentX, com.unity3d.player.R.attr.percentY,
            com.unity3d.player.R.attr.sizePercent, com.unity3d.player.R.attr.transitionEasing)

        // Same literals and the same first sixteen entries as keyCycleAttrs, differing only in the
        // wave group described there.
        @JvmField
        val keyTimeCycleAttrs: IntArray = intArrayOf(16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, com.unity3d.player.R.attr.curveFit, com.unity3d.player.R.attr.framePosition,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.motionTarget,
            com.unity3d.player.R.attr.transitionEasing, com.unity3d.player.R.attr.transitionPathRotate,
            com.unity3d.player.R.attr.waveDecay, com.unity3d.player.R.attr.waveOffset,
            com.unity3d.player.R.attr.wavePeriod, com.unity3d.player.R.attr.wavePhase,
            com.unity3d.player.R.attr.waveShape)

        // Thirteen named entries with no literals. Both the on*Cross and the
        // viewTransitionOn*Cross groups list the plain, negative and positive variants in that
        // order.
        @JvmField
        val keyTriggerAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.framePosition, com.unity3d.player.R.attr.motionTarget,
            com.unity3d.player.R.attr.motion_postLayoutCollision, com.unity3d.player.R.attr.motion_triggerOnCollision,
            com.unity3d.player.R.attr.onCross, com.unity3d.player.R.attr.onNegativeCross,
            com.unity3d.player.R.attr.onPositiveCross, com.unity3d.player.R.attr.triggerId,
            com.unity3d.player.R.attr.triggerReceiver, com.unity3d.player.R.attr.triggerSlack,
            com.unity3d.player.R.attr.viewTransitionOnCross, com.unity3d.player.R.attr.viewTransitionOnNegativeCross,
            com.unity3d.player.R.attr.viewTransitionOnPositiveCross)

        // Nine literals, then named entries with no flow_ or motion items. It ends with maxHeight,
        // maxWidth, minHeight and minWidth, which the other constraint arrays here do not contain.
        @JvmField
        val layoutAttrs: IntArray = intArrayOf(16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, com.unity3d.player.R.attr.barrierAllowsGoneWidgets, com.unity3d.player.R.attr.barrierDirection,
            com.unity3d.player.R.attr.barrierMargin, com.unity3d.player.R.attr.chainUseRtl,
            com.unity3d.player.R.attr.constraint_referenced_ids, com.unity3d.player.R.attr.constraint_referenced_tags,
            com.unity3d.player.R.attr.guidelineUseRtl, com.unity3d.player.R.attr.layout_constrainedHeight,
            com.unity3d.player.R.attr.layout_constrainedWidth,
            com.unity3d.player.R.attr.layout_constraintBaseline_creator,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBaselineOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBaseline_toTopOf,
            com.unity3d.player.R.attr.layout_constraintBottom_creator,
            com.unity3d.player.R.attr.layout_constraintBottom_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintBottom_toTopOf,
            com.unity3d.player.R.attr.layout_constraintCircle, com.unity3d.player.R.attr.layout_constraintCircleAngle,
            com.unity3d.player.R.attr.layout_constraintCircleRadius,
            com.unity3d.player.R.attr.layout_constraintDimensionRatio,
            com.unity3d.player.R.attr.layout_constraintEnd_toEndOf,
            com.unity3d.player.R.attr.layout_constraintEnd_toStartOf,
            com.unity3d.player.R.attr.layout_constraintGuide_begin,
            com.unity3d.player.R.attr.layout_constraintGuide_end,
            com.unity3d.player.R.attr.layout_constraintGuide_percent, com.unity3d.player.R.attr.layout_constraintHeight,
            com.unity3d.player.R.attr.layout_constraintHeight_default,
            com.unity3d.player.R.attr.layout_constraintHeight_max,
            com.unity3d.player.R.attr.layout_constraintHeight_min,
            com.unity3d.player.R.attr.layout_constraintHeight_percent,
            com.unity3d.player.R.attr.layout_constraintHorizontal_bias,
            com.unity3d.player.R.attr.layout_constraintHorizontal_chainStyle,
            com.unity3d.player.R.attr.layout_constraintHorizontal_weight,
            com.unity3d.player.R.attr.layout_constraintLeft_creator,
            com.unity3d.player.R.attr.layout_constraintLeft_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintLeft_toRightOf,
            com.unity3d.player.R.attr.layout_constraintRight_creator,
            com.unity3d.player.R.attr.layout_constraintRight_toLeftOf,
            com.unity3d.player.R.attr.layout_constraintRight_toRightOf,
            com.unity3d.player.R.attr.layout_constraintStart_toEndOf,
            com.unity3d.player.R.attr.layout_constraintStart_toStartOf,
            com.unity3d.player.R.attr.layout_constraintTop_creator,
            com.unity3d.player.R.attr.layout_constraintTop_toBottomOf,
            com.unity3d.player.R.attr.layout_constraintTop_toTopOf,
            com.unity3d.player.R.attr.layout_constraintVertical_bias,
            com.unity3d.player.R.attr.layout_constraintVertical_chainStyle,
            com.unity3d.player.R.attr.layout_constraintVertical_weight,
            com.unity3d.player.R.attr.layout_constraintWidth, com.unity3d.player.R.attr.layout_constraintWidth_default,
            com.unity3d.player.R.attr.layout_constraintWidth_max, com.unity3d.player.R.attr.layout_constraintWidth_min,
            com.unity3d.player.R.attr.layout_constraintWidth_percent, com.unity3d.player.R.attr.layout_editor_absoluteX,
            com.unity3d.player.R.attr.layout_editor_absoluteY, com.unity3d.player.R.attr.layout_goneMarginBaseline,
            com.unity3d.player.R.attr.layout_goneMarginBottom, com.unity3d.player.R.attr.layout_goneMarginEnd,
            com.unity3d.player.R.attr.layout_goneMarginLeft, com.unity3d.player.R.attr.layout_goneMarginRight,
            com.unity3d.player.R.attr.layout_goneMarginStart, com.unity3d.player.R.attr.layout_goneMarginTop,
            com.unity3d.player.R.attr.layout_marginBaseline, com.unity3d.player.R.attr.layout_wrapBehaviorInParent,
            com.unity3d.player.R.attr.maxHeight, com.unity3d.player.R.attr.maxWidth,
            com.unity3d.player.R.attr.minHeight, com.unity3d.player.R.attr.minWidth)

        // Ten named entries. Here motionPathRotate takes the place that transitionPathRotate has
        // in the constraint arrays.
        @JvmField
        val motionAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.animateCircleAngleTo,
            com.unity3d.player.R.attr.animateRelativeTo, com.unity3d.player.R.attr.drawPath,
            com.unity3d.player.R.attr.motionPathRotate, com.unity3d.player.R.attr.motionStagger,
            com.unity3d.player.R.attr.pathMotionArc, com.unity3d.player.R.attr.quantizeMotionInterpolator,
            com.unity3d.player.R.attr.quantizeMotionPhase, com.unity3d.player.R.attr.quantizeMotionSteps,
            com.unity3d.player.R.attr.transitionEasing)

        // Two entries, onHide at index 0 and onShow at index 1.
        @JvmField
        val motionHelperAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.onHide, com.unity3d.player.R.attr.onShow)

        // Two entries, with defaultDuration first and layoutDuringTransition second.
        @JvmField
        val motionSceneAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.defaultDuration,
            com.unity3d.player.R.attr.layoutDuringTransition)

        // Two entries, clickAction then targetId.
        @JvmField
        val onClickAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.clickAction, com.unity3d.player.R.attr.targetId)

        // Nineteen named entries in name order, so the spring group sits between rotationCenterId
        // and the touch group.
        @JvmField
        val onSwipeAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.autoCompleteMode, com.unity3d.player.R.attr.dragDirection,
            com.unity3d.player.R.attr.dragScale, com.unity3d.player.R.attr.dragThreshold,
            com.unity3d.player.R.attr.limitBoundsTo, com.unity3d.player.R.attr.maxAcceleration,
            com.unity3d.player.R.attr.maxVelocity, com.unity3d.player.R.attr.moveWhenScrollAtTop,
            com.unity3d.player.R.attr.nestedScrollFlags, com.unity3d.player.R.attr.onTouchUp,
            com.unity3d.player.R.attr.rotationCenterId, com.unity3d.player.R.attr.springBoundary,
            com.unity3d.player.R.attr.springDamping, com.unity3d.player.R.attr.springMass,
            com.unity3d.player.R.attr.springStiffness, com.unity3d.player.R.attr.springStopThreshold,
            com.unity3d.player.R.attr.touchAnchorId, com.unity3d.player.R.attr.touchAnchorSide,
            com.unity3d.player.R.attr.touchRegionId)

        // Five entries: two ascending literals followed by three names in order.
        @JvmField
        val propertySetAttrs: IntArray = intArrayOf(16842972, 16843551, com.unity3d.player.R.attr.layout_constraintTag,
            com.unity3d.player.R.attr.motionProgress, com.unity3d.player.R.attr.visibilityMode)

        // The literal 16842960 also comes first in transitionAttrs and viewTransitionAttrs, so
        // index 0 holds the same constant in all three. Here constraints sits at index 1, while in
        // variantAttrs it is at index 0.
        @JvmField
        val stateAttrs: IntArray = intArrayOf(16842960, com.unity3d.player.R.attr.constraints)

        // One entry, so a lookup by position only ever uses index 0.
        @JvmField
        val stateSetAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.defaultState)

        // Eleven literals and then transformPivotTarget. The literal run is the one in
        // keyAttributeAttrs without its first value, 16843551.
        @JvmField
        val transformAttrs: IntArray = intArrayOf(16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, com.unity3d.player.R.attr.transformPivotTarget)

        // The shared literal 16842960 comes first, followed by ten names in name order. The
        // constraintSetEnd and constraintSetStart pair appears only in this array.
        @JvmField
        val transitionAttrs: IntArray = intArrayOf(16842960, com.unity3d.player.R.attr.autoTransition,
            com.unity3d.player.R.attr.constraintSetEnd, com.unity3d.player.R.attr.constraintSetStart,
            com.unity3d.player.R.attr.duration, com.unity3d.player.R.attr.layoutDuringTransition,
            com.unity3d.player.R.attr.motionInterpolator, com.unity3d.player.R.attr.pathMotionArc,
            com.unity3d.player.R.attr.staggered, com.unity3d.player.R.attr.transitionDisable,
            com.unity3d.player.R.attr.transitionFlags)

        // constraints comes first, followed by the four region_ bounds in name order.
        @JvmField
        val variantAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.constraints,
            com.unity3d.player.R.attr.region_heightLessThan, com.unity3d.player.R.attr.region_heightMoreThan,
            com.unity3d.player.R.attr.region_widthLessThan, com.unity3d.player.R.attr.region_widthMoreThan)

        // The named part follows character-code order, so SharedValue and SharedValueId, which
        // begin with a capital letter, come before clearsTag. Likewise ifTagNotSet precedes
        // ifTagSet.
        @JvmField
        val viewTransitionAttrs: IntArray = intArrayOf(16842960, com.unity3d.player.R.attr.SharedValue,
            com.unity3d.player.R.attr.SharedValueId, com.unity3d.player.R.attr.clearsTag,
            com.unity3d.player.R.attr.duration, com.unity3d.player.R.attr.ifTagNotSet,
            com.unity3d.player.R.attr.ifTagSet, com.unity3d.player.R.attr.motionInterpolator,
            com.unity3d.player.R.attr.motionTarget, com.unity3d.player.R.attr.onStateTransition,
            com.unity3d.player.R.attr.pathMotionArc, com.unity3d.player.R.attr.setsTag,
            com.unity3d.player.R.attr.transitionDisable, com.unity3d.player.R.attr.upDuration,
            com.unity3d.player.R.attr.viewTransitionMode)

        // Its single constraintSet entry is the same constant that constraintLayoutAttrs also
        // lists.
        @JvmField
        val includeAttrs: IntArray = intArrayOf(com.unity3d.player.R.attr.constraintSet)

        // Created when the companion initialises, after every array declared above. With no fields
        // in b_2, it behaves exactly like defaultInstance.
        @JvmField
        val mainInstance: b_2 = b_2()

        // Twenty-nine named entries and no literals, in name order. Its contentInset group and its
        // popupTheme, subtitle, title and logo entries reappear in toolbarAttrs at other
        // positions.
        @JvmField
        val actionBarAttrs: IntArray = intArrayOf(com.applovin.sdk.R.attr.background, com.applovin.sdk.R.attr.backgroundSplit,
            com.applovin.sdk.R.attr.backgroundStacked, com.applovin.sdk.R.attr.contentInsetEnd,
            com.applovin.sdk.R.attr.contentInsetEndWithActions, com.applovin.sdk.R.attr.contentInsetLeft,
            com.applovin.sdk.R.attr.contentInsetRight, com.applovin.sdk.R.attr.contentInsetStart,
            com.applovin.sdk.R.attr.contentInsetStartWithNavigation, com.applovin.sdk.R.attr.customNavigationLayout,
            com.applovin.sdk.R.attr.displayOptions, com.applovin.sdk.R.attr.divider, com.applovin.sdk.R.attr.elevation,
            com.applovin.sdk.R.attr.height, com.applovin.sdk.R.attr.hideOnContentScroll,
            com.applovin.sdk.R.attr.homeAsUpIndicator, com.applovin.sdk.R.attr.homeLayout, com.applovin.sdk.R.attr.icon,
            com.applovin.sdk.R.attr.indeterminateProgressStyle, com.applovin.sdk.R.attr.itemPadding,
            com.applovin.sdk.R.attr.logo, com.applovin.sdk.R.attr.navigationMode, com.applovin.sdk.R.attr.popupTheme,
            com.applovin.sdk.R.attr.progressBarPadding, com.applovin.sdk.R.attr.progressBarStyle,
            com.applovin.sdk.R.attr.subtitle, com.applovin.sdk.R.attr.subtitleTextStyle, com.applovin.sdk.R.attr.title,
            com.applovin.sdk.R.attr.titleTextStyle)

        // A single literal entry at index 0.
        @JvmField
        val actionBarLayoutAttrs: IntArray = intArrayOf(16842931)

        // A single literal entry. The same value 16843071 also appears among the constraint
        // arrays' literals.
        @JvmField
        val actionMenuItemViewAttrs: IntArray = intArrayOf(16843071)

        // Six names, all found in actionBarAttrs except closeItemLayout, each at a different index
        // here.
        @JvmField
        val actionModeAttrs: IntArray = intArrayOf(com.applovin.sdk.R.attr.background, com.applovin.sdk.R.attr.backgroundSplit,
            com.applovin.sdk.R.attr.closeItemLayout, com.applovin.sdk.R.attr.height,
            com.applovin.sdk.R.attr.subtitleTextStyle, com.applovin.sdk.R.attr.titleTextStyle)

        // One literal, then seven layout and style names in name order.
        @JvmField
        val alertDialogAttrs: IntArray = intArrayOf(16842994, com.applovin.sdk.R.attr.buttonIconDimen,
            com.applovin.sdk.R.attr.buttonPanelSideLayout, com.applovin.sdk.R.attr.listItemLayout,
            com.applovin.sdk.R.attr.listLayout, com.applovin.sdk.R.attr.multiChoiceItemLayout,
            com.applovin.sdk.R.attr.showTitle, com.applovin.sdk.R.attr.singleChoiceItemLayout)

        // Follows the same pattern as appCompatSeekBarAttrs: one literal, then a drawable entry
        // and its tint pair.
        @JvmField
        val appCompatImageViewAttrs: IntArray = intArrayOf(16843033, com.applovin.sdk.R.attr.srcCompat, com.applovin.sdk.R.attr.tint,
            com.applovin.sdk.R.attr.tintMode)

        // One literal followed by the tickMark trio, in the same shape as appCompatImageViewAttrs.
        @JvmField
        val appCompatSeekBarAttrs: IntArray = intArrayOf(16843074, com.applovin.sdk.R.attr.tickMark, com.applovin.sdk.R.attr.tickMarkTint,
            com.applovin.sdk.R.attr.tickMarkTintMode)

        // Seven ascending literals and no named entries. Its first literal, 16842804, also begins
        // appCompatTextViewAttrs and searchViewAttrs.
        @JvmField
        val appCompatTextHelperAttrs: IntArray = intArrayOf(16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667)

        // Mixes attr constants from three different packages while keeping one name order, so an
        // entry's package has no bearing on its position. Its last four text entries also close
        // textAppearanceAttrs.
        @JvmField
        val appCompatTextViewAttrs: IntArray = intArrayOf(16842804, com.applovin.sdk.R.attr.autoSizeMaxTextSize,
            com.applovin.sdk.R.attr.autoSizeMinTextSize, com.applovin.sdk.R.attr.autoSizePresetSizes,
            com.applovin.sdk.R.attr.autoSizeStepGranularity, com.applovin.sdk.R.attr.autoSizeTextType,
            com.applovin.sdk.R.attr.drawableBottomCompat, com.applovin.sdk.R.attr.drawableEndCompat,
            com.applovin.sdk.R.attr.drawableLeftCompat, com.applovin.sdk.R.attr.drawableRightCompat,
            com.applovin.sdk.R.attr.drawableStartCompat, com.applovin.sdk.R.attr.drawableTint,
            com.applovin.sdk.R.attr.drawableTintMode, com.applovin.sdk.R.attr.drawableTopCompat,
            com.unity3d.player.R.attr.emojiCompatEnabled, com.applovin.sdk.R.attr.firstBaselineToTopHeight,
            com.applovin.sdk.R.attr.fontFamily, io.bidmachine.R.attr.fontVariationSettings,
            com.applovin.sdk.R.attr.lastBaselineToBottomHeight, com.applovin.sdk.R.attr.lineHeight,
            com.applovin.sdk.R.attr.textAllCaps, com.applovin.sdk.R.attr.textLocale)

        // Two literals, then a long run of names in name order. actionModeCloseContentDescription
        // and actionModeTheme come from a different package than the entries around them, yet they
        // keep their alphabetical places.
        @JvmField
        val appCompatThemeAttrs: IntArray = intArrayOf(16842839, 16842926, com.applovin.sdk.R.attr.actionBarDivider,
            com.applovin.sdk.R.attr.actionBarItemBackground, com.applovin.sdk.R.attr.actionBarPopupTheme,
            com.applovin.sdk.R.attr.actionBarSize, com.applovin.sdk.R.attr.actionBarSplitStyle,
            com.applovin.sdk.R.attr.actionBarStyle, com.applovin.sdk.R.attr.actionBarTabBarStyle,
            com.applovin.sdk.R.attr.actionBarTabStyle, com.applovin.sdk.R.attr.actionBarTabTextStyle,
            com.applovin.sdk.R.attr.actionBarTheme, com.applovin.sdk.R.attr.actionBarWidgetTheme,
            com.applovin.sdk.R.attr.actionButtonStyle, com.applovin.sdk.R.attr.actionDropDownStyle,
            com.applovin.sdk.R.attr.actionMenuTextAppearance, com.applovin.sdk.R.attr.actionMenuTextColor,
            com.applovin.sdk.R.attr.actionModeBackground, com.applovin.sdk.R.attr.actionModeCloseButtonStyle,
            com.unity3d.player.R.attr.actionModeCloseContentDescription,
            com.applovin.sdk.R.attr.actionModeCloseDrawable, com.applovin.sdk.R.attr.actionModeCopyDrawable,
            com.applovin.sdk.R.attr.actionModeCutDrawable, com.applovin.sdk.R.attr.actionModeFindDrawable,
            com.applovin.sdk.R.attr.actionModePasteDrawable, com.applovin.sdk.R.attr.actionModePopupWindowStyle,
            com.applovin.sdk.R.attr.actionModeSelectAllDrawable, com.applovin.sdk.R.attr.actionModeShareDrawable,
            com.applovin.sdk.R.attr.actionModeSplitBackground, com.applovin.sdk.R.attr.actionModeStyle,
            com.unity3d.player.R.attr.actionModeTheme, com.applovin.sdk.R.attr.actionModeWebSearchDrawable,
            com.applovin.sdk.R.attr.actionOverflowButtonStyle, com.applovin.sdk.R.attr.actionOverflowMenuStyle,
            com.applovin.sdk.R.attr.activityChooserViewStyle, com.applovin.sdk.R.attr.alertDialogButtonGroupStyle,
            com.applovin.sdk.R.attr.alertDialogCenterButtons, com.applovin.sdk.R.attr.alertDialogStyle,
            com.applovin.sdk.R.attr.alertDialogTheme, com.applovin.sdk.R.attr.autoCompleteTextViewStyle,
            com.applovin.sdk.R.attr.borderlessButtonStyle, com.applovin.sdk.R.attr.buttonBarButtonStyle,
            com.applovin.sdk.R.attr.buttonBarNegativeButtonStyle, com.applovin.sdk.R.attr.buttonBarNeutralButtonStyle,
            com.applovin.sdk.R.attr.buttonBarPositiveButtonStyle, com.applovin.sdk.R.attr.buttonBarStyle,
            com.applovin.sdk.R.attr.buttonStyle, com.applovin.sdk.R.attr.buttonStyleSmall,
            com.applovin.sdk.R.attr.checkboxStyle, com.applovin.sdk.R.attr.checkedTextViewStyle,
            com.applovin.sdk.R.attr.colorAccent, com.applovin.sdk.R.attr.colorBackgroundFloating,
            com.applovin.sdk.R.attr.colorButtonNormal, com.applovin.sdk.R.attr.colorControlActivated,
            com.applovin.sdk.R.attr.colorControlHighlight, com.applovin.sdk.R.attr.colorControlNormal,
            com.applovin.sdk.R.attr.colorError, com.applovin.sdk.R.attr.colorPrimary,
            com.applovin.sdk.R.attr.colorPrimaryDark, com.applovin.sdk.R.attr.colorSwitchThumbNormal,
            com.applovin.sdk.R.attr.controlBackground, com.applovin.sdk.R.attr.dialogCornerRadius,
            com.applovin.sdk.R.attr.dialogPreferredPadding, com.applovin.sdk.R.attr.dialogTheme,
            com.applovin.sdk.R.attr.dividerHorizontal, com.applovin.sdk.R.attr.dividerVertical,
            com.applovin.sdk.R.attr.dropDownListViewStyle, com.applovin.sdk.R.attr.dropdownListPreferredItemHeight,
            com.applovin.sdk.R.attr.editTextBackground, com.applovin.sdk.R.attr.editTextColor,
            com.applovin.sdk.R.attr.editTextStyle, com.applovin.sdk.R.attr.homeAsUpIndicator,
            com.applovin.sdk.R.attr.imageButtonStyle, com.applovin.sdk.R.attr.listChoiceBackgroundIndicator,
            com.applovin.sdk.R.attr.listChoiceIndicatorMultipleAnimated,
            com.applovin.sdk.R.attr.listChoiceIndicatorSingleAnimated, com.applovin.sdk.R.attr.listDividerAlertDialog,
            com.applovin.sdk.R.attr.listMenuViewStyle, com.applovin.sdk.R.attr.listPopupWindowStyle,
            com.applovin.sdk.R.attr.listPreferredItemHeight, com.applovin.sdk.R.attr.listPreferredItemHeightLarge,
            com.applovin.sdk.R.attr.listPreferredItemHeightSmall, com.applovin.sdk.R.attr.listPreferredItemPaddingEnd,
            com.applovin.sdk.R.attr.listPreferredItemPaddingLeft, com.applovin.sdk.R.attr.listPreferredItemPaddingRight,
            com.applovin.sdk.R.attr.listPreferredItemPaddingStart, com.applovin.sdk.R.attr.panelBackground,
            com.applovin.sdk.R.attr.panelMenuListTheme, com.applovin.sdk.R.attr.panelMenuListWidth,
            com.applovin.sdk.R.attr.popupMenuStyle, com.applovin.sdk.R.attr.popupWindowStyle,
            com.applovin.sdk.R.attr.radioButtonStyle, com.applovin.sdk.R.attr.ratingBarStyle,
            com.applovin.sdk.R.attr.ratingBarStyleIndicator, com.applovin.sdk.R.attr.ratingBarStyleSmall,
            com.applovin.sdk.R.attr.searchViewStyle, com.applovin.sdk.R.attr.seekBarStyle,
            com.applovin.sdk.R.attr.selectableItemBackground,
            com.applovin.sdk.R.attr.selectableItemBackgroundBorderless,
            com.applovin.sdk.R.attr.spinnerDropDownItemStyle, com.applovin.sdk.R.attr.spinnerStyle,
            com.applovin.sdk.R.attr.switchStyle, com.applovin.sdk.R.attr.textAppearanceLargePopupMenu,
            com.applovin.sdk.R.attr.textAppearanceListItem, com.applovin.sdk.R.attr.textAppearanceListItemSecondary,
            com.applovin.sdk.R.attr.textAppearanceListItemSmall, com.applovin.sdk.R.attr.textAppearancePopupMenuHeader,
            com.applovin.sdk.R.attr.textAppearanceSearchResultSubtitle,
            com.applovin.sdk.R.attr.textAppearanceSearchResultTitle,
            com.applovin.sdk.R.attr.textAppearanceSmallPopupMenu, com.applovin.sdk.R.attr.textColorAlertDialogListItem,
            com.applovin.sdk.R.attr.textColorSearchUrl, com.applovin.sdk.R.attr.toolbarNavigationButtonStyle,
            com.applovin.sdk.R.attr.toolbarStyle, com.applovin.sdk.R.attr.tooltipForegroundColor,
            com.applovin.sdk.R.attr.tooltipFrameBackground, com.applovin.sdk.R.attr.viewInflaterClass,
            com.applovin.sdk.R.attr.windowActionBar, com.applovin.sdk.R.attr.windowActionBarOverlay,
            com.applovin.sdk.R.attr.windowActionModeOverlay, com.applovin.sdk.R.attr.windowFixedHeightMajor,
            com.applovin.sdk.R.attr.windowFixedHeightMinor, com.applovin.sdk.R.attr.windowFixedWidthMajor,
            com.applovin.sdk.R.attr.windowFixedWidthMinor, com.applovin.sdk.R.attr.windowMinWidthMajor,
            com.applovin.sdk.R.attr.windowMinWidthMinor, com.applovin.sdk.R.attr.windowNoTitle)

        // A single allowStacking entry.
        @JvmField
        val buttonBarLayoutAttrs: IntArray = intArrayOf(com.applovin.sdk.R.attr.allowStacking)

        // One literal, then three checkMark entries drawn from a different package than the named
        // entries of compoundButtonAttrs.
        @JvmField
        val checkedTextViewAttrs: IntArray = intArrayOf(16843016, com.unity3d.player.R.attr.checkMarkCompat,
            com.unity3d.player.R.attr.checkMarkTint, com.unity3d.player.R.attr.checkMarkTintMode)

        // One literal, then buttonCompat and its tint pair, mirroring checkedTextViewAttrs.
        @JvmField
        val compoundButtonAttrs: IntArray = intArrayOf(16843015, com.applovin.sdk.R.attr.buttonCompat, com.applovin.sdk.R.attr.buttonTint,
            com.applovin.sdk.R.attr.buttonTintMode)

        // Eight named entries in name order and no literals.
        @JvmField
        val drawerArrowToggleAttrs: IntArray = intArrayOf(com.applovin.sdk.R.attr.arrowHeadLength, com.applovin.sdk.R.attr.arrowShaftLength,
            com.applovin.sdk.R.attr.barLength, com.applovin.sdk.R.attr.color, com.applovin.sdk.R.attr.drawableSize,
            com.applovin.sdk.R.attr.gapBetweenBars, com.applovin.sdk.R.attr.spinBars, com.applovin.sdk.R.attr.thickness)

        // Five ascending literals, then four names. divider also appears in actionBarAttrs.
        @JvmField
        val linearLayoutCompatAttrs: IntArray = intArrayOf(16842927, 16842948, 16843046, 16843047, 16843048, com.applovin.sdk.R.attr.divider,
            com.applovin.sdk.R.attr.dividerPadding, com.applovin.sdk.R.attr.measureWithLargestChild,
            com.applovin.sdk.R.attr.showDividers)

        // Two consecutive literals only.
        @JvmField
        val listPopupWindowAttrs: IntArray = intArrayOf(16843436, 16843437)

        // Six literals. Five of them also appear in menuItemAttrs, which lacks 16843232.
        @JvmField
        val menuGroupAttrs: IntArray = intArrayOf(16842766, 16842960, 16843156, 16843230, 16843231, 16843232)

        // Thirteen ascending literals followed by ten names. The iconTint and iconTintMode pair
        // keeps name order among them.
        @JvmField
        val menuItemAttrs: IntArray = intArrayOf(16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, com.applovin.sdk.R.attr.actionLayout,
            com.applovin.sdk.R.attr.actionProviderClass, com.applovin.sdk.R.attr.actionViewClass,
            com.applovin.sdk.R.attr.alphabeticModifiers, com.applovin.sdk.R.attr.contentDescription,
            com.applovin.sdk.R.attr.iconTint, com.applovin.sdk.R.attr.iconTintMode,
            com.applovin.sdk.R.attr.numericModifiers, com.applovin.sdk.R.attr.showAsAction,
            com.applovin.sdk.R.attr.tooltipText)

        // Seven literals, then preserveIconSpacing and subMenuArrow.
        @JvmField
        val menuViewAttrs: IntArray = intArrayOf(16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            com.applovin.sdk.R.attr.preserveIconSpacing, com.applovin.sdk.R.attr.subMenuArrow)

        // Two literals, then overlapAnchor at index 2.
        @JvmField
        val popupWindowAttrs: IntArray = intArrayOf(16843126, 16843465, com.applovin.sdk.R.attr.overlapAnchor)

        // Two names in name order and no literals.
        @JvmField
        val recycleListViewAttrs: IntArray = intArrayOf(com.applovin.sdk.R.attr.paddingBottomNoButtons,
            com.applovin.sdk.R.attr.paddingTopNoTitle)

        // Seven literals, then names from two packages kept in a single name order.
        @JvmField
        val searchViewAttrs: IntArray = intArrayOf(16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            com.unity3d.player.R.attr.animateMenuItems, com.unity3d.player.R.attr.animateNavigationIcon,
            com.unity3d.player.R.attr.autoShowKeyboard, com.applovin.sdk.R.attr.closeIcon,
            com.applovin.sdk.R.attr.commitIcon, com.applovin.sdk.R.attr.defaultQueryHint,
            com.applovin.sdk.R.attr.goIcon, com.unity3d.player.R.attr.headerLayout,
            com.unity3d.player.R.attr.hideNavigationIcon, com.applovin.sdk.R.attr.iconifiedByDefault,
            com.applovin.sdk.R.attr.layout, com.applovin.sdk.R.attr.queryBackground, com.applovin.sdk.R.attr.queryHint,
            com.applovin.sdk.R.attr.searchHintIcon, com.applovin.sdk.R.attr.searchIcon,
            com.unity3d.player.R.attr.searchPrefixText, com.applovin.sdk.R.attr.submitBackground,
            com.applovin.sdk.R.attr.suggestionRowLayout, com.unity3d.player.R.attr.useDrawerArrowDrawable,
            com.applovin.sdk.R.attr.voiceIcon)

        // Four literals and popupTheme. The same popupTheme constant is also in actionBarAttrs and
        // toolbarAttrs.
        @JvmField
        val spinnerAttrs: IntArray = intArrayOf(16842930, 16843126, 16843131, 16843362, com.applovin.sdk.R.attr.popupTheme)

        // Three literals followed by eleven names, with the thumb and track groups each keeping
        // their tint pairs adjacent.
        @JvmField
        val switchCompatAttrs: IntArray = intArrayOf(16843044, 16843045, 16843074, com.applovin.sdk.R.attr.showText,
            com.applovin.sdk.R.attr.splitTrack, com.applovin.sdk.R.attr.switchMinWidth,
            com.applovin.sdk.R.attr.switchPadding, com.applovin.sdk.R.attr.switchTextAppearance,
            com.applovin.sdk.R.attr.thumbTextPadding, com.applovin.sdk.R.attr.thumbTint,
            com.applovin.sdk.R.attr.thumbTintMode, com.applovin.sdk.R.attr.track, com.applovin.sdk.R.attr.trackTint,
            com.applovin.sdk.R.attr.trackTintMode)

        // Twelve ascending literals, then the four text names that also end
        // appCompatTextViewAttrs.
        @JvmField
        val textAppearanceAttrs: IntArray = intArrayOf(16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, com.applovin.sdk.R.attr.fontFamily,
            io.bidmachine.R.attr.fontVariationSettings, com.applovin.sdk.R.attr.textAllCaps,
            com.applovin.sdk.R.attr.textLocale)

        // Two literals, then names in order. Its contentInset group matches actionBarAttrs entry
        // for entry but starts at a different index.
        @JvmField
        val toolbarAttrs: IntArray = intArrayOf(16842927, 16843072, com.applovin.sdk.R.attr.buttonGravity,
            com.applovin.sdk.R.attr.collapseContentDescription, com.applovin.sdk.R.attr.collapseIcon,
            com.applovin.sdk.R.attr.contentInsetEnd, com.applovin.sdk.R.attr.contentInsetEndWithActions,
            com.applovin.sdk.R.attr.contentInsetLeft, com.applovin.sdk.R.attr.contentInsetRight,
            com.applovin.sdk.R.attr.contentInsetStart, com.applovin.sdk.R.attr.contentInsetStartWithNavigation,
            com.applovin.sdk.R.attr.logo, com.applovin.sdk.R.attr.logoDescription,
            com.applovin.sdk.R.attr.maxButtonHeight, com.applovin.sdk.R.attr.menu,
            com.applovin.sdk.R.attr.navigationContentDescription, com.applovin.sdk.R.attr.navigationIcon,
            com.applovin.sdk.R.attr.popupTheme, com.applovin.sdk.R.attr.subtitle,
            com.applovin.sdk.R.attr.subtitleTextAppearance, com.applovin.sdk.R.attr.subtitleTextColor,
            com.applovin.sdk.R.attr.title, com.applovin.sdk.R.attr.titleMargin,
            com.applovin.sdk.R.attr.titleMarginBottom, com.applovin.sdk.R.attr.titleMarginEnd,
            com.applovin.sdk.R.attr.titleMarginStart, com.applovin.sdk.R.attr.titleMarginTop,
            com.applovin.sdk.R.attr.titleMargins, com.applovin.sdk.R.attr.titleTextAppearance,
            com.applovin.sdk.R.attr.titleTextColor)

        // Two literals, then paddingEnd, paddingStart and theme.
        @JvmField
        val viewAttrs: IntArray = intArrayOf(16842752, 16842970, com.applovin.sdk.R.attr.paddingEnd,
            com.applovin.sdk.R.attr.paddingStart, com.applovin.sdk.R.attr.theme)

        // One literal and then the backgroundTint pair.
        @JvmField
        val viewBackgroundHelperAttrs: IntArray = intArrayOf(16842964, com.applovin.sdk.R.attr.backgroundTint,
            com.applovin.sdk.R.attr.backgroundTintMode)

        // Three literals only. 16842960 appears again, as it does in several arrays above.
        @JvmField
        val viewStubCompatAttrs: IntArray = intArrayOf(16842960, 16842994, 16842995)

        // Created last among the companion fields. Like mainInstance it carries no state, so the
        // two are interchangeable except by identity.
        @JvmField
        val defaultInstance: b_2 = b_2()

        // Gives every member of each set the same flag. The two sets are handled separately, so an
        // item in only one set appears only in that map. Example: purposes {A, B}, legInt {B} and
        // isGranted false give purposesConsent {A=false, B=false} and legIntConsent {B=false}.
        // Empty sets give empty maps.
        @JvmStatic
        fun createStateInfo(
            purposeAnalytics: Set<AnalyticsData>,
            legIntAnalytics: Set<AnalyticsData>,
            isGranted: Boolean
        ): AnalyticsListStateInfo {
            // associateWith produces one entry per set member, in the set's iteration order.
            return AnalyticsListStateInfo(
                purposesConsent = purposeAnalytics.associateWith { isGranted },
                legIntConsent = legIntAnalytics.associateWith { isGranted }
            )
        }

        /** Keeps the options accepted by [SomePredicate] and maps them with [SomeUnwrapper]. */
        @JvmStatic
        fun filterSome(source: StateFlowSource<*>) =
            PreferencesFlow(FilteredFlow(source, FilterPredicate(10, SomePredicate)), SwitchedCallback(SomeUnwrapper, 11))

        /** Maps a font weight and a font style to an Android typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic. */
        @JvmStatic
        fun getTypefaceStyle(fontWeight: FontWeight, fontStyle: Int): Int {
            // compareTo is used, so any weight at or above boldThreshold counts as bold, the
            // threshold itself included, and lighter weights do not.
            val isBold = fontWeight.compareTo(FontWeight.boldThreshold) >= 0
            // Only the value 1 counts as italic. Any other fontStyle, including negative or
            // unexpected values, is treated as upright.
            val isItalic = fontStyle == 1
            // Bold contributes 1 and italic contributes 2, so both together give 3. For example, a
            // weight equal to the threshold with fontStyle 1 returns 3.
            return when {
                // The combined case is tested first; if it came after the single-flag branches it
                // would never be reached.
                isItalic && isBold -> 3
                isBold -> 1
                isItalic -> 2
                else -> 0
            }
        }

        // A member extension of the companion, so callers need the companion in scope, for example
        // inside b_2 or within with(b_2), to write x.orNull(). @JvmStatic exposes it to Java as a
        // static method taking the Option as its first argument. For non-null x,
        // toOption(x).orNull() returns x, and toOption(null).orNull() returns null.
        @JvmStatic
        fun Option<*>.orNull(): Any? = if (this is Some<*>) this.value else null

        /**
         * Copies the collection into a new array, growing it while the iterator yields more
         * elements than the reported size and trimming it when it yields fewer.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // The reported size only sets the first buffer's length. The loop then adjusts to
            // however many elements the iterator actually yields.
            val size = collection.size
            // A zero size, or an iterator that is empty from the start, falls through to the
            // shared emptyArray.
            if (size != 0) {
                val iterator = collection.iterator()
                // Handles a collection that reports a positive size but yields nothing, returning
                // emptyArray in that case as well.
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        // next is the number of elements written once this step finishes, and also
                        // the index of the following write.
                        val next = i + 1
                        result[i] = iterator.next()
                        // The buffer is full at this point. Either the iterator is done and the
                        // exact-fit buffer is returned without copying, or the buffer has to grow.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows by about half. Example: the collection reports 2 but yields 3.
                            // After the second element next is 2, newSize is 7 ushr 1 = 3, and the
                            // third element fills the last slot, so the 3-slot array is returned
                            // unchanged.
                            var newSize = (next * 3 + 1) ushr 1
                            // newSize can be at or below next only when next*3+1 overflows Int.
                            // The size is then pinned at 2147483645, or an OutOfMemoryError is
                            // thrown if the buffer has already reached that length.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // Arrays.copyOf keeps the elements already written, pads the new tail
                            // with null and preserves the runtime array type.
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than reported: the unused tail is cut off. Example: a
                            // reported size of 3 with a single element yields copyOf(result, 1).
                            return Arrays.copyOf(result, next)
                        }
                        // i advances only after the checks above, so it always points at the next
                        // free slot.
                        i = next
                    }
                }
            }
            // Every empty case returns this same object, so results compared by identity look
            // identical.
            return emptyArray
        }

        /**
         * Copies the collection into the given array when it fits, otherwise into a new array of the same
         * component type; the slot after the last element of a reused array is set to null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
            // The parameter is declared nullable, and a null target is rejected with
            // NullPointerException before the collection is touched.
            if (array == null) {
                throw NullPointerException()
            }
            // As in the one-argument overload, size only picks the starting buffer, and the loop
            // follows the iterator.
            val size = collection.size
            var i = 0
            // For an empty collection the target is returned. If it has any slots, slot 0 is
            // nulled so that a caller scanning for the first null sees zero elements, and the rest
            // is left as it was.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The caller's array is reused when the reported size fits. Otherwise
                    // reflection builds a new array of exactly size slots with the same component
                    // type, so a String[] target gives a String[] result.
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        // The buffer's runtime component type is the target's. An element that is
                        // not an instance of that type makes this store throw ArrayStoreException.
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            // When the elements fill the buffer exactly, no terminating null is
                            // written, so a target whose length equals the element count comes
                            // back full.
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Uses the same growth formula and overflow limit as the one-argument
                            // overload.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // After growing, result no longer refers to the target, which keeps
                            // whatever elements were written into it before the copy.
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Example: a 5-slot target and 3 elements. Writes go to slots 0 to 2,
                            // slot 3 is set to null, slot 4 keeps its old value, and the target
                            // itself is returned.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            // A new or grown buffer that ended early is trimmed to next, so its
                            // length equals the number of elements yielded.
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // Reached only when size was positive but the iterator yielded nothing. It is
                // handled like an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            // Returned only on the empty paths; every path that copies elements returns from
            // inside the loop.
            return array
        }

        // Wraps each non-null value in Some and maps null to None. It is the counterpart of orNull
        // above.
        @JvmStatic
        fun toOption(value: Any?): Option<*> = if (value != null) Some(value) else None
    }
}
