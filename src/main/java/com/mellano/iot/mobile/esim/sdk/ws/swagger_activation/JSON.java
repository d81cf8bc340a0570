/*
 * Builds the Gson used by the activation web-service models. It adds adapters for java.util.Date,
 * java.sql.Date, OffsetDateTime, LocalDate and byte arrays, plus one adapter factory per model
 * class. Constructing JSON assigns the shared static gson field, so a JSON must be constructed
 * before gson is read, and each later construction replaces it for every user. Each adapter writes
 * null as JSON null, and on reading it consumes a JSON null before returning null so the reader
 * stays correctly positioned.
 */
package com.mellano.iot.mobile.esim.sdk.ws.swagger_activation;

import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.CancelSubscriptionResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetAllCustomerServicesRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetAllCustomerServicesResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetIccidByACResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetPlansRequest;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.GetPlansResponse;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.PlanListObject;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.model.ServiceListObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.gsonfire.GsonFireBuilder;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import okio.ByteString;

public final class JSON {
  /**
   * Stays null until a JSON constructor runs.
   */
  public static Gson gson;
  public static final DateTypeAdapter dateAdapter = new DateTypeAdapter();
  public static final SqlDateTypeAdapter sqlDateAdapter = new SqlDateTypeAdapter();
  public static final OffsetDateTimeTypeAdapter offsetDateTimeAdapter = new OffsetDateTimeTypeAdapter();
  public static final LocalDateTypeAdapter localDateAdapter = new LocalDateTypeAdapter();
  public static final ByteArrayAdapter byteArrayAdapter = new ByteArrayAdapter();

  /**
   * Gson TypeAdapter for Byte Array type
   */
  public static class ByteArrayAdapter extends TypeAdapter<byte[]> {

    @Override
    public final void write(JsonWriter out, byte[] value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        // Bytes are written as standard Base64 text through okio and read back by the matching
        // decode below.
        out.value(ByteString.of(value).base64());
      }
    }

    @Override
    public final byte[] read(JsonReader in) throws IOException {
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          return null;
        default:
          // Any non-null token is read as a string, so an array or object at this position makes
          // nextString throw.
          String bytesAsBase64 = in.nextString();
          ByteString byteString = ByteString.decodeBase64(bytesAsBase64);
          return byteString.toByteArray();
      }
    }
  }

  /**
   * Gson TypeAdapter for JSR310 OffsetDateTime type
   */
  public static class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {

    public final DateTimeFormatter formatter;

    /**
     * The shared static instance uses this no-argument constructor, so shared reads and writes use
     * ISO offset date-times; the other constructor lets a caller supply a different formatter for
     * its own instance.
     */
    public OffsetDateTimeTypeAdapter() {
      this(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public OffsetDateTimeTypeAdapter(DateTimeFormatter formatter) {
      this.formatter = formatter;
    }

    @Override
    public final void write(JsonWriter out, OffsetDateTime date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        out.value(formatter.format(date));
      }
    }

    @Override
    public final OffsetDateTime read(JsonReader in) throws IOException {
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          return null;
        default:
          String date = in.nextString();
          // ISO_OFFSET_DATE_TIME expects an offset such as +00:00 or Z, so the last five
          // characters, +0000, are cut and replaced by Z. For example, ...T10:15:30+0000 becomes
          // ...T10:15:30Z. Only that exact suffix is rewritten; other offsets without a colon pass
          // through unchanged.
          if (date.endsWith("+0000")) {
            date = date.substring(0, date.length()-5) + "Z";
          }
          return OffsetDateTime.parse(date, formatter);
      }
    }
  }

  /**
   * Gson TypeAdapter for JSR310 LocalDate type
   */
  public static class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

    public final DateTimeFormatter formatter;

    public LocalDateTypeAdapter() {
      this(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public LocalDateTypeAdapter(DateTimeFormatter formatter) {
      this.formatter = formatter;
    }

    @Override
    public final void write(JsonWriter out, LocalDate date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        out.value(formatter.format(date));
      }
    }

    @Override
    public final LocalDate read(JsonReader in) throws IOException {
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          return null;
        default:
          String date = in.nextString();
          // By default dates are parsed in yyyy-MM-dd form only, so any trailing time or offset
          // makes LocalDate.parse throw DateTimeParseException.
          return LocalDate.parse(date, formatter);
      }
    }
  }

  public static GsonBuilder createGson() {
    // Returns a fresh builder from a GsonFireBuilder with nothing configured; the constructor adds
    // every adapter on top of it.
    GsonFireBuilder fireBuilder = new GsonFireBuilder()
    ;
    return fireBuilder.createGsonBuilder();
  }

  public JSON() {
    GsonBuilder gsonBuilder = createGson();
    // Every adapter must be registered before create(), since a built Gson cannot gain adapters
    // later. registerTypeAdapter binds to the exact class, so java.util.Date and java.sql.Date
    // each need their own adapter.
    gsonBuilder.registerTypeAdapter(Date.class, dateAdapter);
    gsonBuilder.registerTypeAdapter(java.sql.Date.class, sqlDateAdapter);
    gsonBuilder.registerTypeAdapter(OffsetDateTime.class, offsetDateTimeAdapter);
    gsonBuilder.registerTypeAdapter(LocalDate.class, localDateAdapter);
    gsonBuilder.registerTypeAdapter(byte[].class, byteArrayAdapter);
    gsonBuilder.registerTypeAdapterFactory(new CancelSubscriptionRequest.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new CancelSubscriptionResponse.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetAllCustomerServicesRequest.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetAllCustomerServicesResponse.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetIccidByACRequest.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetIccidByACResponse.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetPlansRequest.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new GetPlansResponse.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new PlanListObject.CustomTypeAdapterFactory());
    gsonBuilder.registerTypeAdapterFactory(new ServiceListObject.CustomTypeAdapterFactory());
    // Writes the static field, so every reader of JSON.gson sees the most recently built instance.
    gson = gsonBuilder.create();
  }

  /**
   * Gson TypeAdapter for java.util.Date type
   */
  public static class DateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public final void write(JsonWriter out, Date date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        // Formats in UTC with milliseconds, ending in Z, whatever the JVM time zone.
        String value = ISO8601Utils.format(date, true);
        out.value(value);
      }
    }

    @Override
    public final Date read(JsonReader in) throws IOException {
      try {
        switch (in.peek()) {
          case NULL:
            in.nextNull();
            return null;
          default:
            String date = in.nextString();
            try {
              // ISO8601Utils accepts a date alone or with a time and an offset. Its
              // ParseException, and any IllegalArgumentException raised in this block, are both
              // rethrown as JsonParseException, so callers see a single exception type.
              return ISO8601Utils.parse(date, new ParsePosition(0));
            } catch (ParseException e) {
              throw new JsonParseException(e);
            }
        }
      } catch (IllegalArgumentException e) {
        throw new JsonParseException(e);
      }
    }
  }

  /**
   * Gson TypeAdapter for java.sql.Date type
   */
  public static class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {

    @Override
    public final void write(JsonWriter out, java.sql.Date date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        // java.sql.Date.toString gives a year-month-day string with no time part.
        String value = date.toString();
        out.value(value);
      }
    }

    @Override
    public final java.sql.Date read(JsonReader in) throws IOException {
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          return null;
        default:
          String date = in.nextString();
          try {
            // Reading goes through the full ISO 8601 parser, so input that includes a time is
            // accepted and its instant is kept to the millisecond.
            return new java.sql.Date(ISO8601Utils.parse(date, new ParsePosition(0)).getTime());
          } catch (ParseException e) {
            throw new JsonParseException(e);
          }
      }
    }
  }

}
