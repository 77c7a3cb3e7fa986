/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the smart stickers (date, time, weather),
 * which the SDK draws from the device's clock and weather; here they are the classes that name them
 * and draw nothing.
 */
package smartstickers

abstract class SmartSticker

class SmartWeekdaySticker0 : SmartSticker()
class SmartWeekdaySticker1 : SmartSticker()
class SmartWeekdaySticker2 : SmartSticker()
class SmartWeekdaySticker3 : SmartSticker()
class SmartWeekdaySticker4 : SmartSticker()
class SmartWeekdaySticker5 : SmartSticker()
class SmartWeekdaySticker6 : SmartSticker()
class SmartDateSticker0 : SmartSticker()
class SmartDateSticker1 : SmartSticker()
class SmartDateSticker2 : SmartSticker()
class SmartDateSticker3 : SmartSticker()
class SmartDateSticker4 : SmartSticker()
class SmartDateSticker5 : SmartSticker()
class SmartDateSticker6 : SmartSticker()
class SmartTimeSticker0 : SmartSticker()
class SmartTimeSticker1 : SmartSticker()
class SmartTimeSticker2 : SmartSticker()
class SmartTimeSticker3 : SmartSticker()
class SmartTimeSticker4 : SmartSticker()
class SmartTimeSticker5 : SmartSticker()
class SmartTimeSticker6 : SmartSticker()
class SmartTimeSticker7 : SmartSticker()
class SmartTimeClockSticker0 : SmartSticker()
class SmartTimeClockSticker1 : SmartSticker()
class SmartTimeClockSticker2 : SmartSticker()
class SmartTimeClockSticker3 : SmartSticker()
class SmartWeatherCloudSticker0 : SmartSticker()
class SmartWeatherCloudSticker1 : SmartSticker()
class SmartWeatherCloudSticker2 : SmartSticker()
class SmartWeatherThermostatSticker0 : SmartSticker()
class SmartWeatherThermostatSticker1 : SmartSticker()
class SmartWeatherThermostatSticker2 : SmartSticker()
