/*
 * Turns shop calls into request messages on an output protocol and reads the matching reply
 * messages from an input protocol. Every send bumps the shared sequence counter, and each receive
 * checks the reply against that counter. So each send must be followed by its own receive before
 * the next send. `buyFreeProduct` and `getProduct` do the send and receive in one call. The other
 * operations expose the two halves separately, which leaves the ordering to the caller. Each
 * receive returns the decoded result, throws the decoded `TalkException`, or throws a
 * `ServerException` for error replies, mismatched sequence ids and replies that carry nothing
 * usable.
 */
package unnamed;

/**
 * Client for the shop service. A request is written as a message header,
 * a header and value for every set field, a field stop and a struct end,
 * after which the transport is flushed. A reply is read field by field:
 * field 0 holds the result and field 1 a {@link TalkException}.
 */
public final class ShopServiceClient {
   /**
    * Input protocol that every receive method reads replies from; the public constructor makes it
    * the same object as `oprot_`.
    */
   private Protocol iprot_;
   /**
    * Output protocol that every send method writes to; each send flushes its transport so the
    * request leaves before the matching receive blocks.
    */
   private Protocol oprot_;
   /**
    * Sequence id of the most recent request. It starts at 0, so the first request carries 1. A
    * receive compares the reply's id with this value, not with the id of some earlier request.
    */
   private int seqId_;

   /**
    * Uses one protocol object for both directions, so requests and replies share one transport.
    */
   public ShopServiceClient(Protocol prot) {
      this(prot, prot);
   }

   /**
    * Keeps separate input and output protocols; only the single-protocol constructor above reaches
    * this.
    */
   private ShopServiceClient(Protocol iprot, Protocol oprot) {
      this.iprot_ = iprot;
      this.oprot_ = oprot;
   }

   /**
    * Sends the request and waits for the reply in one call, so the sequence id checked on receive
    * is always the one just sent. It returns normally only when the reply carries no
    * `TalkException`.
    */
   public final void buyFreeProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId) throws BaseTalkException {
      this.sendBuyFreeProduct(receiverMid, productId, messageTemplate, language, country, packageId);
      this.receiveBuyFreeProduct();
   }

   /**
    * Strings that are null are left out of the request entirely. `messageTemplate` and `packageId`
    * are primitives and are always written. Field ids start at 2 and must match what the server
    * expects, so renumbering breaks decoding on the other side.
    */
   private void sendBuyFreeProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId) throws BaseTalkException {
      // message header: name, call type, sequence id
      this.oprot_.writeMessageBegin(new TMessage("buyFreeProduct", (byte)1, ++this.seqId_));
      new StructDesc("buyFreeProduct_args");
      // Each type byte matches the write call used for that field: 11 goes with `writeString`, 8
      // with `writeI32` and 10 with `writeI64`.
      FieldDesc receiverMidField = new FieldDesc("receiverMid", (byte)11, (short)2);
      FieldDesc productIdField = new FieldDesc("productId", (byte)11, (short)3);
      FieldDesc messageTemplateField = new FieldDesc("messageTemplate", (byte)8, (short)4);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)5);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)6);
      FieldDesc packageIdField = new FieldDesc("packageId", (byte)10, (short)7);
      this.oprot_.writeStructBegin();
      // No field header is written for a null string, so the server sees the field as absent
      // rather than empty.
      if(receiverMid != null) {
         this.oprot_.writeFieldBegin(receiverMidField);
         this.oprot_.writeString(receiverMid);
      }

      if(productId != null) {
         this.oprot_.writeFieldBegin(productIdField);
         this.oprot_.writeString(productId);
      }

      // Always written, even when `messageTemplate` is 0, because an int cannot signal absence.
      this.oprot_.writeFieldBegin(messageTemplateField);
      this.oprot_.writeI32(messageTemplate);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldBegin(packageIdField);
      this.oprot_.writeI64(packageId);
      // field stop, struct end, then flush the transport
      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * The reply to a call with no return value has no field 0. A normal end of the struct means
    * success; a field 1 struct means the server raised a `TalkException`.
    */
   private void receiveBuyFreeProduct() throws BaseTalkException {
      // Read before any fields, so an error reply of message type 3 is decoded as a whole
      // `ServerException` instead of as reply fields.
      TMessage message = this.iprot_.readMessageBegin();
      // message type 3 carries an exception from the server
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "buyFreeProduct failed: out of sequence response");
      } else {
         // Held until the struct end is read, so the stream is fully consumed before the exception
         // is thrown and the transport stays aligned for the next call.
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         // Reads field headers until the stop marker. Each field is consumed either by a struct
         // read or by `ProtocolUtil.skip`, so unknown fields from the server never leave stray
         // bytes behind.
         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            // field type 0 marks the end of the struct
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            // Only id 1 is recognised. Any other id, including a field 0, goes to the default
            // branch and is skipped.
            switch(field.id) {
            case 1:
               // A field 1 of a type other than 12 has no `break` to reach, so control falls
               // through to the default branch and the field is skipped instead of being decoded
               // as an exception.
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Same request layout as `sendBuyFreeProduct`, plus an optional serial number at id 8. Unlike
    * the free-product call, this only sends; `receiveBuyMustbuyProduct` must be called next to
    * consume the reply.
    */
   public final void sendBuyMustbuyProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId, String serialNumber) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("buyMustbuyProduct", (byte)1, ++this.seqId_));
      new StructDesc("buyMustbuyProduct_args");
      FieldDesc receiverMidField = new FieldDesc("receiverMid", (byte)11, (short)2);
      FieldDesc productIdField = new FieldDesc("productId", (byte)11, (short)3);
      FieldDesc messageTemplateField = new FieldDesc("messageTemplate", (byte)8, (short)4);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)5);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)6);
      FieldDesc packageIdField = new FieldDesc("packageId", (byte)10, (short)7);
      FieldDesc serialNumberField = new FieldDesc("serialNumber", (byte)11, (short)8);
      this.oprot_.writeStructBegin();
      if(receiverMid != null) {
         this.oprot_.writeFieldBegin(receiverMidField);
         this.oprot_.writeString(receiverMid);
      }

      if(productId != null) {
         this.oprot_.writeFieldBegin(productIdField);
         this.oprot_.writeString(productId);
      }

      this.oprot_.writeFieldBegin(messageTemplateField);
      this.oprot_.writeI32(messageTemplate);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldBegin(packageIdField);
      this.oprot_.writeI64(packageId);
      // A null serial number is left out, so the request then matches the free-product layout
      // apart from the method name.
      if(serialNumber != null) {
         this.oprot_.writeFieldBegin(serialNumberField);
         this.oprot_.writeString(serialNumber);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Must follow `sendBuyMustbuyProduct` with no other send in between, or the sequence check
    * fails. The field handling is the same as `receiveBuyFreeProduct`: it either returns normally
    * or throws the decoded `TalkException`.
    */
   public final void receiveBuyMustbuyProduct() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "buyMustbuyProduct failed: out of sequence response");
      } else {
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            switch(field.id) {
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * `packageId` is always written at id 2. `language` at id 3 is written only when it is
    * non-null.
    */
   public final void sendNotifyDownloaded(long packageId, String language) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("notifyDownloaded", (byte)1, ++this.seqId_));
      new StructDesc("notifyDownloaded_args");
      FieldDesc packageIdField = new FieldDesc("packageId", (byte)10, (short)2);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)3);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(packageIdField);
      this.oprot_.writeI64(packageId);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Returns the long from field 0. If field 0 is absent and there is no exception either, it
    * throws a `ServerException` with the "unknown result" message instead of returning a default.
    */
   public final long receiveNotifyDownloaded() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "notifyDownloaded failed: out of sequence response");
      } else {
         // The 0 here is only a starting value and is never returned on its own authority;
         // `resultSet` decides whether a result arrived.
         long result = 0L;
         TalkException talkException = null;
         // A primitive long cannot be null, so this flag records that field 0 was read. For
         // example, a reply carrying field 0 with value 0 sets the flag and returns 0. A reply
         // with no field 0 leaves the flag false and ends in an exception.
         boolean[] resultSet = new boolean[1];
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               // The result is checked before the exception. A reply carrying both returns the
               // value and drops the exception.
               if(resultSet[0]) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "notifyDownloaded failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               // A field 0 whose type is not 10 falls through to the default branch, is skipped,
               // and leaves `resultSet` false.
               if(field.type == 10) {
                  result = this.iprot_.readI64();
                  resultSet[0] = true;
                  break;
               }
            // The `break` here stops a skipped unknown field from running on into the case 1 code
            // below.
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               // Type 12 is read as a nested `TalkException` struct. Any other type for id 1 runs
               // on to the skip below, because the `break` sits inside the `if`.
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               // The last statement of the switch, so no `break` is needed after the skip.
               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * `start` and `size` are always written, even when they are 0. `language` and `country` are
    * left out when null. Call `receiveGetActivePurchases` before any other send.
    */
   public final void sendGetActivePurchases(long start, int size, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getActivePurchases", (byte)1, ++this.seqId_));
      new StructDesc("getActivePurchases_args");
      FieldDesc startField = new FieldDesc("start", (byte)10, (short)2);
      FieldDesc sizeField = new FieldDesc("size", (byte)8, (short)3);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)4);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)5);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(startField);
      this.oprot_.writeI64(start);
      this.oprot_.writeFieldBegin(sizeField);
      this.oprot_.writeI32(size);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Succeeds only if field 0 holds a struct, which is read into a new `ProductList`. A missing
    * result without an exception becomes a `ServerException` with the "unknown result" message.
    */
   public final ProductList receiveGetActivePurchases() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getActivePurchases failed: out of sequence response");
      } else {
         // Null means "not received". A decoded result is always a new non-null object, so the
         // check at the struct end cannot mistake an empty list for a missing one.
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               // The result wins over the exception when both fields are present, the same as in
               // the other value-returning receives.
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getActivePurchases failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               // Only a type 12 field 0 is decoded. Any other type falls into the default branch
               // and is skipped.
               if(field.type == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Same argument layout and field ids as `sendGetActivePurchases`; only the method name in the
    * message header differs. Pair it with `receiveGetPresentsReceived`.
    */
   public final void sendGetPresentsReceived(long start, int size, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getPresentsReceived", (byte)1, ++this.seqId_));
      new StructDesc("getPresentsReceived_args");
      FieldDesc startField = new FieldDesc("start", (byte)10, (short)2);
      FieldDesc sizeField = new FieldDesc("size", (byte)8, (short)3);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)4);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)5);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(startField);
      this.oprot_.writeI64(start);
      this.oprot_.writeFieldBegin(sizeField);
      this.oprot_.writeI32(size);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Decodes the reply exactly as `receiveGetActivePurchases` does. It returns a new
    * `ProductList`, throws the decoded `TalkException`, or throws a `ServerException` when neither
    * field is present.
    */
   public final ProductList receiveGetPresentsReceived() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getPresentsReceived failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getPresentsReceived failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               if(field.type == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Writes the same four fields as the other paged list requests, with `start` at id 2 and `size`
    * at id 3, under the name getPresentsSent.
    */
   public final void sendGetPresentsSent(long start, int size, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getPresentsSent", (byte)1, ++this.seqId_));
      new StructDesc("getPresentsSent_args");
      FieldDesc startField = new FieldDesc("start", (byte)10, (short)2);
      FieldDesc sizeField = new FieldDesc("size", (byte)8, (short)3);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)4);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)5);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(startField);
      this.oprot_.writeI64(start);
      this.oprot_.writeFieldBegin(sizeField);
      this.oprot_.writeI32(size);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Must be the next receive after `sendGetPresentsSent`. The check against `seqId_` rejects a
    * reply to any other request.
    */
   public final ProductList receiveGetPresentsSent() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getPresentsSent failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getPresentsSent failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               if(field.type == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Writes the same paged layout as the other list requests; the counterpart is
    * `receiveGetFreePackages`.
    */
   public final void sendGetFreePackages(long start, int size, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getFreePackages", (byte)1, ++this.seqId_));
      new StructDesc("getFreePackages_args");
      FieldDesc startField = new FieldDesc("start", (byte)10, (short)2);
      FieldDesc sizeField = new FieldDesc("size", (byte)8, (short)3);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)4);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)5);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(startField);
      this.oprot_.writeI64(start);
      this.oprot_.writeFieldBegin(sizeField);
      this.oprot_.writeI32(size);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Reads field 0 as a `ProductList` and field 1 as a `TalkException`, and skips any other field.
    * A reply with neither ends in a `ServerException`.
    */
   public final ProductList receiveGetFreePackages() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getFreePackages failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getFreePackages failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               if(field.type == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Sends and receives in one step like `buyFreeProduct`. The caller gets a `Product` or an
    * exception and never sees a null result.
    */
   public final Product getProduct(long packageId, String language, String country) throws BaseTalkException {
      this.sendGetProduct(packageId, language, country);
      return this.receiveGetProduct();
   }

   /**
    * The package id is always sent at id 2. `language` and `country` follow at ids 3 and 4 only
    * when they are non-null.
    */
   private void sendGetProduct(long packageId, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getProduct", (byte)1, ++this.seqId_));
      new StructDesc("getProduct_args");
      // The field name here is descriptive. The id and type byte in the descriptor are what
      // determine the field's position on the wire.
      FieldDesc packageIdField = new FieldDesc("packageID", (byte)10, (short)2);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)3);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)4);
      this.oprot_.writeStructBegin();
      this.oprot_.writeFieldBegin(packageIdField);
      this.oprot_.writeI64(packageId);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Builds a new `Product` from a type 12 field 0. The result is preferred over the exception,
    * and an empty reply is reported as "unknown result".
    */
   private Product receiveGetProduct() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getProduct failed: out of sequence response");
      } else {
         Product result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               // The check is on non-null rather than on a flag, because `Product` is an object
               // and a received value is never null here.
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getProduct failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               if(field.type == 12) {
                  result = new Product();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * `recipientMid` at id 2 is optional. `packageId` at id 3 is always written. `language` and
    * `country` at ids 4 and 5 are optional.
    */
   public final void sendCheckCanReceivePresent(String recipientMid, long packageId, String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("checkCanReceivePresent", (byte)1, ++this.seqId_));
      new StructDesc("checkCanReceivePresent_args");
      FieldDesc recipientMidField = new FieldDesc("recipientMid", (byte)11, (short)2);
      FieldDesc packageIdField = new FieldDesc("packageId", (byte)10, (short)3);
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)4);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)5);
      this.oprot_.writeStructBegin();
      if(recipientMid != null) {
         this.oprot_.writeFieldBegin(recipientMidField);
         this.oprot_.writeString(recipientMid);
      }

      // Written unconditionally, so a `packageId` of 0 still reaches the server as an explicit
      // value.
      this.oprot_.writeFieldBegin(packageIdField);
      this.oprot_.writeI64(packageId);
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Carries no return value. Returning normally means the reply had no field 1 struct, and a
    * field 1 struct is thrown as a `TalkException` after the whole reply has been read.
    */
   public final void receiveCheckCanReceivePresent() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "checkCanReceivePresent failed: out of sequence response");
      } else {
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            switch(field.id) {
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }

   /**
    * Both arguments are optional strings. If both are null, the request holds only the message
    * header, the field stop and the struct end.
    */
   public final void sendGetUpdates(String language, String country) throws BaseTalkException {
      this.oprot_.writeMessageBegin(new TMessage("getUpdates", (byte)1, ++this.seqId_));
      new StructDesc("getUpdates_args");
      FieldDesc languageField = new FieldDesc("language", (byte)11, (short)2);
      FieldDesc countryField = new FieldDesc("country", (byte)11, (short)3);
      this.oprot_.writeStructBegin();
      if(language != null) {
         this.oprot_.writeFieldBegin(languageField);
         this.oprot_.writeString(language);
      }

      if(country != null) {
         this.oprot_.writeFieldBegin(countryField);
         this.oprot_.writeString(country);
      }

      this.oprot_.writeFieldStop();
      this.oprot_.writeStructEnd();
      this.oprot_.getTransport().flush();
   }

   /**
    * Decodes a type 12 field 0 into a new `ShopUpdates`. Non-struct fields and unknown ids are
    * skipped, so the loop always advances to the stop marker.
    */
   public final ShopUpdates receiveGetUpdates() throws BaseTalkException {
      TMessage message = this.iprot_.readMessageBegin();
      if(message.type == 3) {
         ServerException appException = ServerException.read(this.iprot_);
         throw appException;
      } else if(message.seqid != this.seqId_) {
         throw new ServerException(4, "getUpdates failed: out of sequence response");
      } else {
         ShopUpdates result = null;
         TalkException talkException = null;
         this.iprot_.readStructBegin();

         while(true) {
            FieldDesc field = this.iprot_.readFieldBegin();
            if(field.type == 0) {
               this.iprot_.readStructEnd();
               // A result that was read is returned even if a `TalkException` field came in the
               // same reply.
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ServerException(5, "getUpdates failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.id;
            switch(fieldId) {
            case 0:
               if(field.type == 12) {
                  result = new ShopUpdates();
                  result.read(this.iprot_);
                  break;
               }
            default:
               ProtocolUtil.skip(this.iprot_, field.type);
               break;
            case 1:
               if(field.type == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               ProtocolUtil.skip(this.iprot_, field.type);
            }
         }
      }
   }
}
