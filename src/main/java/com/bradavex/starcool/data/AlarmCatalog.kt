/*
 * Supplies fixed alarm data: two Alarm records assembled in code and a list of alarms decoded from
 * a JSON resource on the classpath. Everything is built once, when the object is first accessed.
 * At that point the Moshi instance is created, both hand-built alarms are assembled, and the
 * resource is read into one string and decoded into parsedAlarms. The first alarm takes its nested
 * bullet content from buildSolutionContent and buildCauseContent. The declaration order of the
 * properties matters, because each initializer runs in that order.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.Content
import com.bradavex.starcool.model.FormatType
import com.bradavex.starcool.model.GuidedMedia
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.model.Item
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.Level
import com.bradavex.starcool.model.ListBullet
import com.bradavex.starcool.model.Paragraph
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.model.ShowWarranty
import com.bradavex.starcool.model.TextBold
import com.bradavex.starcool.model.TextItalic
import com.bradavex.starcool.model.TextPlain
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * As a Kotlin object this is a lazily created singleton. All property initializers run once, top
 * to bottom, on first access, so touching any member also reads and parses the JSON resource.
 */
object AlarmCatalog {

    /**
     * Must stay declared above parsedAlarms. Property initializers run in textual order, so moving
     * it below would leave it unset when parsedAlarms calls moshi.adapter.
     */
    private val moshi: Moshi = NetworkModule.provideMoshi(NetworkModule.provideJsonAdapterFactory())

    /**
     * Returns the whole resource as one string with the line breaks dropped. For example, the
     * lines "[{" and "}]" become "[{}]". It returns an empty string when the resource cannot be
     * found.
     */
    private fun readContentImagesJson(): String{
        // Either null-safe step can end the chain. classLoader may be null, and
        // getResourceAsStream returns null when no resource of that name exists on the classpath.
        // In both cases listJson is null. use closes the stream once the block finishes or throws.
        val listJson = AlarmCatalog::class.java.classLoader?.getResourceAsStream("alarmContentImagesSupport.json")?.use { inputStream ->
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
             // Holds the most recent readLine result. It must be nullable because readLine signals
             // end of input by returning null.
             var debugLine:String?
             do {
                    // Reads one line at a time with its terminator stripped. The do-while runs the
                    // body at least once, so an empty resource gives null on the first read and an
                    // empty builder.
                    debugLine = bufferedReader.readLine()
                 // Without this check the final null from readLine would be appended, because
                 // StringBuilder.append of a null String adds the four characters "null" and would
                 // corrupt the JSON.
                 if (debugLine != null)
                    // Lines are joined with no separator. This keeps JSON valid as long as no
                    // token continues across a line break.
                    stringBuilder.append(debugLine)

               } while (debugLine != null)
                // The last expression of the use lambda is its result, so this string becomes
                // listJson. The stream is closed before the value is returned.
                stringBuilder.toString()
        }
        // A missing resource yields "". Moshi cannot parse an empty string, so parsedAlarms would
        // throw during this object's initialisation, and that failure would surface on the first
        // access to AlarmCatalog.
        return listJson?:""
    }

    /**
     * English, WARNING-level alarm with rich content. The four unnamed arguments are matched by
     * position, so the named arguments before them must stay in their declared positions and the
     * Sections must follow the constructor's parameter order. The first Section holds the solution
     * steps, the next list holds five guided sections, and the last two Sections hold the cause
     * bullets and a plain description. The guided sections include a media list with a repeated
     * URL, a video entry, and sections whose media is null.
     */
    val firstAlarm = Alarm(
        id = "A1",
        alarmCode = "Alarm 1",
        controllerType = "201",
        language = Language.EN,
        level = Level.WARNING,
        lastModified = "last modified 1",
        Section(buildSolutionContent()),
        listOf(
            GuidedSection(
                id = 1,
                heading = "SOFTWARE",
                contentString = "软件是一组用于操作计算机和执行特定任务的指令、数据或程序。它与硬件相反，它描述了计算机的物理方面",
                media = listOf(
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://shipping.example/uploads/container-port.jpg", FormatType.IMAGE),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://player.vimeo.com/video/91499592", FormatType.VIDEO),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE)
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 2,
                heading = "SENSOR CABLE",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel.",
                media = listOf(
                    GuidedMedia("https://i5.walmartimages.com/asr/08b4ff9c-a5b3-4eb7-bb27-8f1ff0a4e83e.e8cb3775b272b446719ee238c60ee020.jpeg?odnHeight=612&odnWidth=612&odnBg=FFFFFF",FormatType.IMAGE),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://shipping.example/uploads/container-port.jpg", FormatType.IMAGE),
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 3,
                heading = "RESISTANCE",
                contentString = "Cras justo odio, dapibus ac facilisis in, egestas eget quam. Sed posuere consectetur est at lobortis. Integer posuere erat a ante venenatis dapibus posuere velit aliquet. " +
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce dapibus, tellus ac cursus commodo, tortor mauris condimentum nibh, " +
                        "ut fermentum massa justo sit amet risus. Aenean eu leo quam. Pellentesque ornare sem lacinia quam venenatis vestibulum.",
                media = null,
                showWarranty = ShowWarranty.SHOW
            ),
            GuidedSection(
                id = 4,
                heading = "VOLTAGE",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel eu leo." +
                        " Donec ullamcorper nulla non metus auctor fringilla. Aenean lacinia bibendum nulla.",
                media = listOf(
                    GuidedMedia("https://player.vimeo.com/video/91499592", FormatType.VIDEO)
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 5,
                heading = "CLAIMS",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel eu leo." +
                        " Donec ullamcorper nulla non metus auctor fringilla. Aenean lacinia bibendum nulla.",
                media = null,
                showWarranty = ShowWarranty.NOT_SHOW
            ),
        ),
        Section(buildCauseContent()),
        Section(arrayListOf(TextPlain("plain Alarm 1 Description"))),
        mclink = "https://manuals.example/AlarmLists/EnglishAlarmLists/Alarm800899/830/",
        status = PublishState.PUBLISHED,
        alarmType = AlarmType.STAR_COOL
    )

    /**
     * Spanish, ALARM-level counterpart with the same five guided sections as firstAlarm. Here each
     * Section holds a single text span, plain, italic or bold, instead of nested lists. It sets
     * Section's info by name, while firstAlarm passes the same content positionally.
     */
    val secondAlarm =  Alarm(
        id = "A2",
        alarmCode = "Alarm 2",
        controllerType = "201",
        language = Language.ES,
        level = Level.ALARM,
        lastModified = "last modified 2",
        Section(info = arrayListOf(TextPlain("plain trouble shooting"))),
        listOf(
            GuidedSection(
                id = 1,
                heading = "SOFTWARE",
                contentString = "软件是一组用于操作计算机和执行特定任务的指令、数据或程序。它与硬件相反，它描述了计算机的物理方面",
                media = listOf(
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://shipping.example/uploads/container-port.jpg", FormatType.IMAGE),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://player.vimeo.com/video/91499592",FormatType.VIDEO),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 2,
                heading = "SENSOR CABLE",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel.",
                media = listOf(
                    GuidedMedia("https://i5.walmartimages.com/asr/08b4ff9c-a5b3-4eb7-bb27-8f1ff0a4e83e.e8cb3775b272b446719ee238c60ee020.jpeg?odnHeight=612&odnWidth=612&odnBg=FFFFFF",FormatType.IMAGE),
                    GuidedMedia("https://media.example/uploads/container-photo-1024x647.jpg", FormatType.IMAGE),
                    GuidedMedia("https://shipping.example/uploads/container-port.jpg", FormatType.IMAGE),
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 3,
                heading = "RESISTANCE",
                contentString = "Cras justo odio, dapibus ac facilisis in, egestas eget quam. Sed posuere consectetur est at lobortis. Integer posuere erat a ante venenatis dapibus posuere velit aliquet. " +
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Fusce dapibus, tellus ac cursus commodo, tortor mauris condimentum nibh, " +
                        "ut fermentum massa justo sit amet risus. Aenean eu leo quam. Pellentesque ornare sem lacinia quam venenatis vestibulum.",
                media = null,
                showWarranty = ShowWarranty.SHOW
            ),
            GuidedSection(
                id = 4,
                heading = "VOLTAGE",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel eu leo." +
                        " Donec ullamcorper nulla non metus auctor fringilla. Aenean lacinia bibendum nulla.",
                media = listOf(
                    GuidedMedia("https://player.vimeo.com/video/91499592", FormatType.VIDEO)
                ),
                showWarranty = ShowWarranty.NOT_SHOW
            ),
            GuidedSection(
                id = 5,
                heading = "CLAIMS",
                contentString = "Morbi leo risus, porta ac consectetur ac, vestibulum at eros. Nullam quis risus eget urna mollis ornare vel eu leo." +
                        " Donec ullamcorper nulla non metus auctor fringilla. Aenean lacinia bibendum nulla.",
                media = null,
                showWarranty = ShowWarranty.NOT_SHOW
            ),
        ),
        Section(info = arrayListOf(TextItalic("Italic Description"))),
        Section(info = arrayListOf(TextBold("Bold Description"))),
        mclink = "https://manuals.example/AlarmLists/SpanishAlarmLists/Alarm600699/652/",
        status = PublishState.PUBLISHED,
        alarmType = AlarmType.STAR_FREEZE
    )

    // Empty; calling it only forces this object's initialisation.
    @JvmStatic
    fun warmUp() = Unit

    /**
     * Decoded from readContentImagesJson during initialisation. Because of type erasure the
     * element type is lost from List<Alarm> at runtime, so newParameterizedType builds the
     * List-of-Alarm type explicitly, which lets Moshi decode each element with its Alarm adapter.
     * fromJson returns null when the JSON text is the literal null, which is why the type is
     * nullable.
     */
    val parsedAlarms: List<Alarm>? = moshi.adapter<List<Alarm>>(
        Types.newParameterizedType(List::class.java, Alarm::class.java)
    ).fromJson(
        readContentImagesJson()
    )

    /**
     * Builds a new list on every call, so each caller gets its own mutable lists. The result is
     * one ListBullet of four Items, and each Item wraps a Paragraph holding a single TextPlain
     * span. ListBullet's items are passed positionally here and by name in buildSolutionContent.
     */
    fun buildCauseContent(): List<Content> = arrayListOf(
        ListBullet(
            arrayListOf(
                Item(info = arrayListOf(Paragraph(info = arrayListOf(TextPlain("Unexpected behaviour in old software version."))))),
                Item(info = arrayListOf(Paragraph(info = arrayListOf(TextPlain("Defective power supply for main controller."))))),
                Item(info = arrayListOf(Paragraph(info = arrayListOf(TextPlain("Defective sensor pulling power supply down."))))),
                Item(info = arrayListOf(Paragraph(info = arrayListOf(TextPlain("Defective main controller."))))),
            ),
        )
    )

    /**
     * Builds one ListBullet of nine top-level Items, each a fresh list per call. Most Items wrap a
     * Paragraph. The fifth and seventh Items instead hold a nested ListBullet of two sub-items,
     * which shows that an Item's info can carry a sub-list as well as a paragraph. The third
     * Item's text embeds an HTML img tag with escaped quotes as literal characters inside a
     * TextPlain.
     */
    fun buildSolutionContent(): List<Content> = arrayListOf(
        ListBullet(
            arrayListOf(
                Item(
                    info = arrayListOf(
                        Paragraph(
                            info = arrayListOf(TextPlain("Try to correct the error by uploading the latest software version to the controller.")),
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(
                            info = arrayListOf(TextPlain("Check if there are other active (sensor) alarms. Clear these alarms first using their trouble shooting."))
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(
                            info = arrayListOf(TextPlain("Access the special menu by pressing <img src=\"button_settings.jpg\" height=\"20\" width=\"20\"> for more than 3 sec. Scroll down until you see the label \"U AirEx\" in the display. The value of U AirEx should be in the range between 4.50 V DC and 5.5 V DC."))
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(
                            info = arrayListOf(TextPlain("While displaying U AirEx, remove the connector at AirEx potentiometer."))
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        ListBullet(
                            items = arrayListOf(
                                Item(
                                    info = arrayListOf(
                                        Paragraph(info = arrayListOf(TextPlain("If U AirEx is now inside the correct above range (4.50 ? 5.50 V DC), the AirEx potentiometer is defective. Replace the AirEx potentiometer")))
                                    )
                                ),
                                Item(
                                    info = arrayListOf(
                                        Paragraph(info = arrayListOf(TextPlain("If U AirEx is still outside the above range, proceed to next step.")))
                                    )
                                ),
                            )
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(
                            info = arrayListOf(TextPlain("While displaying U AirEx, disconnect AirEx from the terminals according to wiring schematics inside in the control cabinet."))
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        ListBullet(
                            items = arrayListOf(
                                Item(
                                    info = arrayListOf(
                                        Paragraph(info = arrayListOf(TextPlain("If U AirEx is now inside the above range the cable for AirEx is defective. Mount connector correctly or replace connector cable for AirEx.")))
                                    )
                                ),
                                Item(
                                    info = arrayListOf(
                                        Paragraph(info = arrayListOf(TextPlain("If the correct voltage is measured at X22 and at X23 then circuit is defective.")))
                                    )
                                ),
                            )
                        )
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(info = arrayListOf(TextPlain("Replace main controller.")))
                    )
                ),
                Item(
                    info = arrayListOf(
                        Paragraph(info = arrayListOf(TextPlain("Ensure the controller has the latest software version installed, otherwise update the software if possible and make sure the container ID and configuration is set correctly.")))
                    )
                ),
            )
        )
    )
}
