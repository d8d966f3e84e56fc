/*
 * Styles a digital clock widget for one of several view types. For each type, updateWidget looks
 * up three views by the ids tvWeek, tvMonth and tvTime in rootView. It then runs the same four
 * steps in order: text sizes from the WidgetSize, typefaces, colour from info.textColor, and
 * finally the current time, weekday and month-day text. No state is kept between calls, and each
 * call makes its own formatters and view references.
 */
package app.widget.clock2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import java.text.SimpleDateFormat
import java.util.Date

class TextClockWidget: PhotoWidgetUpdater() {
    /**
     * DIGITALCLOCK_TYPE_1 has no case here, so it gets d_c_o. That is the same layout family that
     * updateWidget styles through applyDefaultStyle for this type and for unknown types.
     */
    override fun layoutId(info: WidgetInfo): Int {
        // view types 51..55 have their own layout, every other type falls back to d_c_o
        return when (info.getViewType()) {
            WidgetInfo.DIGITALCLOCK_TYPE_2 -> R.layout.d_c_t
            WidgetInfo.DIGITALCLOCK_TYPE_3 -> R.layout.d_c_th
            WidgetInfo.DIGITALCLOCK_TYPE_4 -> R.layout.d_c_fo
            WidgetInfo.DIGITALCLOCK_TYPE_5 -> R.layout.d_c_fi
            WidgetInfo.DIGITALCLOCK_TYPE_6 -> R.layout.d_c_si
            else -> R.layout.d_c_o
        }
    }

    /**
     * Ignores info. Every view type starts from the same w_a_c RemoteViews, while layoutId varies
     * by type.
     */
    override fun createViews(context: Context, info: WidgetInfo): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    /**
     * Nothing to free: the class has no fields, and all views and formatters are local to one
     * updateWidget call.
     */
    override fun release() {

    }

    /**
     * The size numbers in every branch are base values handed to WidgetManager.scaleByDensity, not
     * final pixels. For example, a SMALL DIGITALCLOCK_TYPE_2 clock asks for 30f on the time view.
     * The manager parameter is not read by any branch.
     */
    override fun updateWidget(
        context: Context,
        info: WidgetInfo,
        size: WidgetSize,
        rootView: View,
        manager: AppWidgetManager
    ) {


        // Branches are keyed on the same view type as layoutId. Every id a branch reads must exist
        // in rootView, because assigning a missing view to a non-null val throws a
        // NullPointerException.
        when (info.getViewType()) {

            WidgetInfo.DIGITALCLOCK_TYPE_2 -> {

                val tvDate: TextClock = rootView.findViewById(R.id.tvWeek)
                // This view is looked up as TextClock but held as TextView. That works because
                // only setTextSize, setTypeface, setTextColor and setText are called on it, and
                // TextView has all four.
                val tvDay: TextView = rootView.findViewById<TextClock>(R.id.tvMonth)
                val tvTime: TextClock = rootView.findViewById(R.id.tvTime)


                // Any size other than SMALL, MEDIUM or LARGE reaches the empty else and keeps the
                // text sizes set by the layout.
                when (size) {
                    WidgetSize.SMALL -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(16f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(10f))
                    }
                    WidgetSize.MEDIUM -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(40f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(22f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(12f))
                    }
                    WidgetSize.LARGE -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(36f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(20f))
                    }
                    else -> {}
                }
                // One try covers all three calls. If the first getTypeface throws, the later views
                // keep their layout typefaces, and the failure is swallowed without a trace.
                try {
                    tvDate.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.NORMAL)
                    tvDay.setTypeface(WidgetManager.getTypeface("quicksand"), Typeface.NORMAL)
                    // Only the time view follows the user-chosen info.font, in bold. The two date
                    // views always use the fixed quicksand face.
                    tvTime.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
                } catch (e: Exception) {}
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                // All three calls parse the same string, so the first one fails and the catch
                // paints every view white.
                try {
                    tvTime.setTextColor(Color.parseColor(info.textColor))
                    tvDate.setTextColor(Color.parseColor(info.textColor))
                    tvDay.setTextColor(Color.parseColor(info.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvDate.setTextColor(Color.parseColor("#ffffff"))
                    tvDay.setTextColor(Color.parseColor("#ffffff"))
                }
                // SimpleDateFormat without a Locale uses the default locale, so weekday and month
                // names follow the device language. HH is 24-hour, so five past two in the
                // afternoon shows as 14:05.
                val timeFormat = SimpleDateFormat("HH:mm")
                val weekdayFormat = SimpleDateFormat("EEEE")
                // MMMM d gives the full month name followed by the day number, with no leading
                // zero.
                val dateFormat = SimpleDateFormat("MMMM d")
                try {
                    tvTime.setText(timeFormat.format(Date()))
                    tvDay.setText(dateFormat.format(Date()))
                    // Despite the names, tvDate (id tvWeek) receives the weekday and tvDay (id
                    // tvMonth) receives the month and day.
                    tvDate.setText(weekdayFormat.format(Date()))
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same four steps as DIGITALCLOCK_TYPE_2, but the date views use comfortaa and the
            // sizes differ. SMALL, for instance, asks for 24f time, 16f weekday and 12f month-day.
            WidgetInfo.DIGITALCLOCK_TYPE_5 -> {

                val tvDate: TextClock = rootView.findViewById(R.id.tvWeek)
                val tvTime: TextClock = rootView.findViewById(R.id.tvTime)
                // Here the tvMonth view is held as a TextClock, so the layout must provide a
                // TextClock under that id.
                val tvDay: TextClock = rootView.findViewById(R.id.tvMonth)


                when (size) {
                    WidgetSize.SMALL -> {
                        tvDate.setTextSize(WidgetManager.scaleByDensity(16f))
                        tvTime.setTextSize(WidgetManager.scaleByDensity(24f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(12f))
                    }
                    WidgetSize.MEDIUM -> {
                        tvDate.setTextSize(WidgetManager.scaleByDensity(24f))
                        tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(16f))
                    }
                    WidgetSize.LARGE -> {
                        tvDate.setTextSize(WidgetManager.scaleByDensity(36f))
                        tvTime.setTextSize(WidgetManager.scaleByDensity(50f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(28f))
                    }
                    else -> {}
                }
                try {
                    tvDate.setTypeface(WidgetManager.getTypeface("comfortaa"), Typeface.NORMAL)
                    tvDay.setTypeface(WidgetManager.getTypeface("comfortaa"), Typeface.NORMAL)
                    tvTime.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
                } catch (e: Exception) {}
                try {
                    tvTime.setTextColor(Color.parseColor(info.textColor))
                    tvDate.setTextColor(Color.parseColor(info.textColor))
                    tvDay.setTextColor(Color.parseColor(info.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvDate.setTextColor(Color.parseColor("#ffffff"))
                    tvDay.setTextColor(Color.parseColor("#ffffff"))
                }
                val timeFormat = SimpleDateFormat("HH:mm")
                val weekdayFormat = SimpleDateFormat("EEEE")
                val dateFormat = SimpleDateFormat("MMMM d")
                try {
                    tvTime.setText(timeFormat.format(Date()))
                    tvDay.setText(dateFormat.format(Date()))
                    tvDate.setText(weekdayFormat.format(Date()))
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            // Shares applyDefaultStyle with the else branch, so this type and any unrecognised
            // type are styled identically.
            WidgetInfo.DIGITALCLOCK_TYPE_1 -> {
                applyDefaultStyle(rootView, size, info)
            }

            WidgetInfo.DIGITALCLOCK_TYPE_3 -> {
                val tvDate: TextClock = rootView.findViewById(R.id.tvWeek)
                val tvTime: TextClock = rootView.findViewById(R.id.tvTime)
                // Only this branch reads llTime, so the layout used for DIGITALCLOCK_TYPE_3 must
                // contain a LinearLayout with that id.
                val llTime: LinearLayout = rootView.findViewById(R.id.llTime)
                val tvDay: TextView = rootView.findViewById<TextClock>(R.id.tvMonth)

                when (size) {
                    WidgetSize.SMALL -> {
                        // setPadding replaces all four sides, which resets any left, top or bottom
                        // padding from the layout to 0. Only the right edge gets the dpToPx value:
                        // 14 here, 30 for MEDIUM and 14 again for LARGE.
                        llTime.setPadding(0,0, ScreenUtils.dpToPx(14), 0)
                        tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(16f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(12f))
                    }
                    WidgetSize.MEDIUM -> {
                        llTime.setPadding(0,0, ScreenUtils.dpToPx(30), 0)
                        tvTime.setTextSize(WidgetManager.scaleByDensity(40f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(18f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(14f))
                    }
                    WidgetSize.LARGE -> {
                        llTime.setPadding(0,0, ScreenUtils.dpToPx(14), 0)
                        tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(36f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(24f))
                    }
                    else -> {}
                }
                try {
                    // The date views use bebas at normal weight, while the time view follows
                    // info.font in bold.
                    tvDate.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
                    tvDay.setTypeface(WidgetManager.getTypeface("bebas"), Typeface.NORMAL)
                    tvTime.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
                } catch (e: Exception) {}
                try {
                    tvTime.setTextColor(Color.parseColor(info.textColor))
                    tvDate.setTextColor(Color.parseColor(info.textColor))
                    tvDay.setTextColor(Color.parseColor(info.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvDate.setTextColor(Color.parseColor("#ffffff"))
                    tvDay.setTextColor(Color.parseColor("#ffffff"))
                }
                val timeFormat = SimpleDateFormat("HH:mm")
                val weekdayFormat = SimpleDateFormat("EEEE")
                val dateFormat = SimpleDateFormat("MMMM d")
                try {
                    tvTime.setText(timeFormat.format(Date()))
                    tvDay.setText(dateFormat.format(Date()))
                    tvDate.setText(weekdayFormat.format(Date()))
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            WidgetInfo.DIGITALCLOCK_TYPE_4 -> {

                // The local names are shuffled against the ids here. tvTime holds the tvWeek view
                // and shows the weekday, tvDate holds tvMonth, and tvDay holds the tvTime view and
                // shows HH:mm.
                val tvTime: TextClock = rootView.findViewById(R.id.tvWeek)
                val tvDate: TextClock = rootView.findViewById(R.id.tvMonth)
                val tvDay: TextClock = rootView.findViewById(R.id.tvTime)


                    when (size) {
                        WidgetSize.SMALL -> {
                            tvTime.setTextSize(WidgetManager.scaleByDensity(22f))
                            tvDate.setTextSize(WidgetManager.scaleByDensity(12f))
                            tvDay.setTextSize(WidgetManager.scaleByDensity(28f))
                            // The view with id tvTime gets a top padding passed through dpToPx: 54
                            // for SMALL, 44 for MEDIUM, 100 for LARGE. Its other three sides are
                            // reset to 0.
                            tvDay.setPadding(0,  ScreenUtils.dpToPx(54) , 0,0)
                        }
                        WidgetSize.MEDIUM -> {
                            tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                            tvDate.setTextSize(WidgetManager.scaleByDensity(16f))
                            tvDay.setTextSize(WidgetManager.scaleByDensity(50f))
                            tvDay.setPadding(0,  ScreenUtils.dpToPx(44),0,0)
                        }
                        WidgetSize.LARGE -> {
                            tvTime.setTextSize(WidgetManager.scaleByDensity(50f))
                            tvDate.setTextSize(WidgetManager.scaleByDensity(24f))
                            tvDay.setTextSize(WidgetManager.scaleByDensity(70f))
                            tvDay.setPadding(0,  ScreenUtils.dpToPx(100),0,0)
                        }
                        else -> {}
                    }
                    // Only two typefaces are set. The tvMonth view keeps whatever typeface its
                    // layout gives it.
                    try {
                        tvTime.setTypeface(WidgetManager.getTypeface("damion"), Typeface.NORMAL)
                        // Bold info.font goes to the view showing the time, which here is the one
                        // bound to id tvTime.
                        tvDay.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
                    } catch (e: Exception) {}
                    try {
                        tvDay.setTextColor(Color.parseColor(info.textColor))
                        tvTime.setTextColor(Color.parseColor(info.textColor))
                        tvDate.setTextColor(Color.parseColor(info.textColor))
                    } catch (e: Exception) {
                        tvDay.setTextColor(Color.parseColor("#ffffff"))
                        tvTime.setTextColor(Color.parseColor("#ffffff"))
                        tvDate.setTextColor(Color.parseColor("#ffffff"))
                    }
                    val timeFormat = SimpleDateFormat("HH:mm")
                    val weekdayFormat = SimpleDateFormat("EEEE")
                    val dateFormat = SimpleDateFormat("MMMM d")
                try {
                    // Writes HH:mm into the tvTime id view, even though the local is named tvDay.
                    tvDay.setText(timeFormat.format(Date()))
                    tvDate.setText(dateFormat.format(Date()))
                    tvTime.setText(weekdayFormat.format(Date()))
                } catch(e: Exception) {
                    e.printStackTrace()
                }

            }

            WidgetInfo.DIGITALCLOCK_TYPE_6 -> {

                // Here the names match the text: tvDay holds the tvWeek view and later gets the
                // weekday.
                val tvDay: TextClock = rootView.findViewById(R.id.tvWeek)
                val tvDate: TextClock = rootView.findViewById(R.id.tvMonth)
                val tvTime: TextClock = rootView.findViewById(R.id.tvTime)


                when (size) {
                    WidgetSize.SMALL -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(24f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(14f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(12f))
                        // All three views get the same right padding, with the other sides set to
                        // 0: 10 at SMALL, 15 at MEDIUM, 10 at LARGE.
                        tvDay.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                        tvDate.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                        tvTime.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                    }
                    WidgetSize.MEDIUM -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(30f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(24f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(12f))
                        tvDay.setPadding(0,0,ScreenUtils.dpToPx(15),0)
                        tvDate.setPadding(0,0,ScreenUtils.dpToPx(15),0)
                        tvTime.setPadding(0,0,ScreenUtils.dpToPx(15),0)
                    }
                    WidgetSize.LARGE -> {
                        tvTime.setTextSize(WidgetManager.scaleByDensity(48f))
                        tvDay.setTextSize(WidgetManager.scaleByDensity(28f))
                        tvDate.setTextSize(WidgetManager.scaleByDensity(20f))
                        tvDay.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                        tvDate.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                        tvTime.setPadding(0,0,ScreenUtils.dpToPx(10),0)
                    }
                    else -> {}
                }
                try {
                    // The weekday and month-day views use notable at normal weight; the time view
                    // uses info.font in bold.
                    tvDay.setTypeface(WidgetManager.getTypeface("notable"), Typeface.NORMAL)
                    tvDate.setTypeface(WidgetManager.getTypeface("notable"), Typeface.NORMAL)
                    tvTime.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
                } catch (e: Exception) {}
                try {
                    tvTime.setTextColor(Color.parseColor(info.textColor))
                    tvDate.setTextColor(Color.parseColor(info.textColor))
                    tvDay.setTextColor(Color.parseColor(info.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvDate.setTextColor(Color.parseColor("#ffffff"))
                    tvDay.setTextColor(Color.parseColor("#ffffff"))
                }
                val timeFormat = SimpleDateFormat("HH:mm")
                val weekdayFormat = SimpleDateFormat("EEEE")
                val dateFormat = SimpleDateFormat("MMMM d")
                try {
                    tvTime.setText(timeFormat.format(Date()))
                    tvDate.setText(dateFormat.format(Date()))
                    tvDay.setText(weekdayFormat.format(Date()))
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> applyDefaultStyle(rootView, size, info)
        }
    }

    /**
     * updateWidget calls this for DIGITALCLOCK_TYPE_1 and for every unlisted type. It is public,
     * so any caller must pass a rootView holding tvWeek, tvMonth and tvTime views of compatible
     * types.
     */
    fun applyDefaultStyle(rootView: View, size: WidgetSize, info: WidgetInfo) {
        val tvDay: TextClock = rootView.findViewById(R.id.tvWeek)
        val tvDate: TextView = rootView.findViewById<TextClock>(R.id.tvMonth)
        val tvTime: TextClock = rootView.findViewById(R.id.tvTime)


        // The largest sizes of all the branches: LARGE asks for 80f time, 43f weekday and 29f
        // month-day, while SMALL asks for 36f, 20f and 12f.
        when (size) {
            WidgetSize.SMALL -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(36f))
                tvDay.setTextSize(WidgetManager.scaleByDensity(20f))
                tvDate.setTextSize(WidgetManager.scaleByDensity(12f))
            }
            WidgetSize.MEDIUM -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(70f))
                tvDay.setTextSize(WidgetManager.scaleByDensity(28f))
                tvDate.setTextSize(WidgetManager.scaleByDensity(16f))
            }
            WidgetSize.LARGE -> {
                tvTime.setTextSize(WidgetManager.scaleByDensity(80f))
                tvDay.setTextSize(WidgetManager.scaleByDensity(43f))
                tvDate.setTextSize(WidgetManager.scaleByDensity(29f))
            }
            else -> {}
        }
        // The tvMonth view gets no typeface here. If getTypeface("dm") throws, the time view also
        // keeps its layout typeface.
        try {
            tvDay.setTypeface(WidgetManager.getTypeface("dm"), Typeface.NORMAL)
            tvTime.setTypeface(WidgetManager.getTypeface(info.font), Typeface.BOLD)
        } catch (e: Exception) {}
        try {
            tvTime.setTextColor(Color.parseColor(info.textColor))
            tvDay.setTextColor(Color.parseColor(info.textColor))
            tvDate.setTextColor(Color.parseColor(info.textColor))
        } catch (e: Exception) {
            tvTime.setTextColor(Color.parseColor("#ffffff"))
            tvDay.setTextColor(Color.parseColor("#ffffff"))
            tvDate.setTextColor(Color.parseColor("#ffffff"))
        }
        val timeFormat = SimpleDateFormat("HH:mm")
        val weekdayFormat = SimpleDateFormat("EEEE")
        val dateFormat = SimpleDateFormat("MMMM d")
        // A failure here is only printed. Views set before the failure keep their new text, and
        // the rest keep their old text.
        try {
            tvTime.setText(timeFormat.format(Date()))
            tvDate.setText(dateFormat.format(Date()))
            tvDay.setText(weekdayFormat.format(Date()))
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }
}
