/*
 * Registers six groups of smart stickers with the editor's asset configuration in one call:
 * weekday, date, time, time clock, weather cloud and weather thermostat, 32 images in all. Each
 * group is a MultiImageStickerAsset. A member's id is the group id plus an underscore and an
 * index, and its image source is built from the sticker class with the same numeric suffix.
 * Nothing is cached or kept between calls. The whole set is rebuilt each time
 * registerSmartStickers runs, so the caller decides when and how often registration happens.
 */
package app.defaults

import smartstickers.SmartDateSticker0
import smartstickers.SmartDateSticker1
import smartstickers.SmartDateSticker2
import smartstickers.SmartDateSticker3
import smartstickers.SmartDateSticker4
import smartstickers.SmartDateSticker5
import smartstickers.SmartDateSticker6
import smartstickers.SmartTimeClockSticker0
import smartstickers.SmartTimeClockSticker1
import smartstickers.SmartTimeClockSticker2
import smartstickers.SmartTimeClockSticker3
import smartstickers.SmartTimeSticker0
import smartstickers.SmartTimeSticker1
import smartstickers.SmartTimeSticker2
import smartstickers.SmartTimeSticker3
import smartstickers.SmartTimeSticker4
import smartstickers.SmartTimeSticker5
import smartstickers.SmartTimeSticker6
import smartstickers.SmartTimeSticker7
import smartstickers.SmartWeatherCloudSticker0
import smartstickers.SmartWeatherCloudSticker1
import smartstickers.SmartWeatherCloudSticker2
import smartstickers.SmartWeatherThermostatSticker0
import smartstickers.SmartWeatherThermostatSticker1
import smartstickers.SmartWeatherThermostatSticker2
import smartstickers.SmartWeekdaySticker0
import smartstickers.SmartWeekdaySticker1
import smartstickers.SmartWeekdaySticker2
import smartstickers.SmartWeekdaySticker3
import smartstickers.SmartWeekdaySticker4
import smartstickers.SmartWeekdaySticker5
import smartstickers.SmartWeekdaySticker6

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

/**
 * A stateless Kotlin object that only holds the registration function. There is no instance data
 * to reset or share between callers, and every call builds fresh asset objects.
 */
object SmartStickerDefaults {
    /**
     * JvmStatic exposes the function as a static method on the class. Java code can then call
     * SmartStickerDefaults.registerSmartStickers(handler) directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun registerSmartStickers(stateHandler: SettingsHolderInterface) {
        // All six groups go to V in a single vararg call on the object Z0 returns for AssetConfig,
        // so they are handed over together, in the order written. The group sizes are 7, 7, 8, 4,
        // 3 and 3. To add a sticker, import its class and append an ImageStickerAsset whose index
        // continues its group; the time group ends at time_7, so the next would be
        // imgly_smart_sticker_time_8. Every id shown is distinct. The time clock ids begin with
        // the time group's id, but the extra clock segment keeps imgly_smart_sticker_time_clock_0
        // apart from imgly_smart_sticker_time_0.
        stateHandler.Z0(AssetConfig::class.java).V(
            // Weekday stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_weekday",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_0",
                        ImageSource.create(SmartWeekdaySticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_1",
                        ImageSource.create(SmartWeekdaySticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_2",
                        ImageSource.create(SmartWeekdaySticker2::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_3",
                        ImageSource.create(SmartWeekdaySticker3::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_4",
                        ImageSource.create(SmartWeekdaySticker4::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_5",
                        ImageSource.create(SmartWeekdaySticker5::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weekday_6",
                        ImageSource.create(SmartWeekdaySticker6::class.java)
                    )
                )
            ),

            // Date stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_date",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_0",
                        ImageSource.create(SmartDateSticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_1",
                        ImageSource.create(SmartDateSticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_2",
                        ImageSource.create(SmartDateSticker2::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_3",
                        ImageSource.create(SmartDateSticker3::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_4",
                        ImageSource.create(SmartDateSticker4::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_5",
                        ImageSource.create(SmartDateSticker5::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_date_6",
                        ImageSource.create(SmartDateSticker6::class.java)
                    )
                )
            ),

            // Time stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_time",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_0",
                        ImageSource.create(SmartTimeSticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_1",
                        ImageSource.create(SmartTimeSticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_2",
                        ImageSource.create(SmartTimeSticker2::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_3",
                        ImageSource.create(SmartTimeSticker3::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_4",
                        ImageSource.create(SmartTimeSticker4::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_5",
                        ImageSource.create(SmartTimeSticker5::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_6",
                        ImageSource.create(SmartTimeSticker6::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_7",
                        ImageSource.create(SmartTimeSticker7::class.java)
                    )
                )
            ),

            // Time clock stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_time_clock",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_clock_0",
                        ImageSource.create(SmartTimeClockSticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_clock_1",
                        ImageSource.create(SmartTimeClockSticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_clock_2",
                        ImageSource.create(SmartTimeClockSticker2::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_time_clock_3",
                        ImageSource.create(SmartTimeClockSticker3::class.java)
                    )
                )
            ),

            // Weather cloud stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_weather_cloud",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_cloud_0",
                        ImageSource.create(SmartWeatherCloudSticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_cloud_1",
                        ImageSource.create(SmartWeatherCloudSticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_cloud_2",
                        ImageSource.create(SmartWeatherCloudSticker2::class.java)
                    )
                )
            ),

            // Weather thermostat stickers
            MultiImageStickerAsset(
                "imgly_smart_sticker_weather_thermostat",
                arrayListOf<ImageStickerAsset>(
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_thermostat_0",
                        ImageSource.create(SmartWeatherThermostatSticker0::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_thermostat_1",
                        ImageSource.create(SmartWeatherThermostatSticker1::class.java)
                    ),
                    ImageStickerAsset(
                        "imgly_smart_sticker_weather_thermostat_2",
                        ImageSource.create(SmartWeatherThermostatSticker2::class.java)
                    )
                )
            ),
        )
    }
}
