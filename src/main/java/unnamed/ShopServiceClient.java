package unnamed;

/**
 * Client for the shop service. A request is written as a message header,
 * a header and value for every set field, a field stop and a struct end,
 * after which the transport is flushed. A reply is read field by field:
 * field 0 holds the result and field 1 a {@link TalkException}.
 */
public final class ShopServiceClient {
   /**
    * Replies are read through iprot_ and requests written through oprot_. The public constructor
    * passes one object for both.
    */
   private aea iprot_;
   private aea oprot_;
   /**
    * Each send pre-increments this counter and the matching receive compares the reply's id
    * against its current value, so one send must be followed by its own receive before the next
    * send. Past Integer.MAX_VALUE it wraps to negative, and the comparison still works because
    * both sides read the same int.
    */
   private int seqId_;

   /**
    * A single protocol object serves both directions, so requests and replies share it and calls
    * on one client must not overlap.
    */
   public ShopServiceClient(aea prot) {
      this(prot, prot);
   }

   private ShopServiceClient(aea iprot, aea oprot) {
      this.iprot_ = iprot;
      this.oprot_ = oprot;
   }

   /**
    * Blocking call that writes the request and then reads its reply. It returns normally only when
    * the reply holds no exception.
    */
   public final void buyFreeProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId) throws Exception {
      this.sendBuyFreeProduct(receiverMid, productId, messageTemplate, language, country, packageId);
      this.receiveBuyFreeProduct();
   }

   private void sendBuyFreeProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId) throws Exception {
      // message header: name, call type, sequence id
      this.oprot_.a(new adx("buyFreeProduct", (byte)1, ++this.seqId_));
      new aee("buyFreeProduct_args");
      // The type code matches the Java type of the value written after it: 11 for the strings, 8
      // for the int and 10 for the long. The ids start at 2 and are what the reply side decodes
      // by, so neither may change alone.
      adu receiverMidField = new adu("receiverMid", (byte)11, (short)2);
      adu productIdField = new adu("productId", (byte)11, (short)3);
      adu messageTemplateField = new adu("messageTemplate", (byte)8, (short)4);
      adu languageField = new adu("language", (byte)11, (short)5);
      adu countryField = new adu("country", (byte)11, (short)6);
      adu packageIdField = new adu("packageId", (byte)10, (short)7);
      this.oprot_.a();
      // A null string is left out of the request entirely, not sent as an empty value.
      if(receiverMid != null) {
         this.oprot_.a(receiverMidField);
         this.oprot_.a(receiverMid);
      }

      if(productId != null) {
         this.oprot_.a(productIdField);
         this.oprot_.a(productId);
      }

      // The int and long arguments cannot be null, so they are always written, even when zero.
      this.oprot_.a(messageTemplateField);
      this.oprot_.a(messageTemplate);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.a(packageIdField);
      this.oprot_.a(packageId);
      // field stop, struct end, then flush the transport
      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Reads the reply to the most recent send. Message type 3 is turned into a thrown exception
    * before the sequence id is checked.
    */
   private void receiveBuyFreeProduct() throws Exception {
      adx message = this.iprot_.d();
      // message type 3 carries an exception from the server
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "buyFreeProduct failed: out of sequence response");
      } else {
         // This stays null unless field 1 arrives with type 12. The loop ends only at the field
         // stop, so every field is consumed before any exception is thrown.
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            // field type 0 marks the end of the struct
            if(field.a == 0) {
               // The struct end is consumed before throwing or returning, so the stream sits after
               // this reply and the next receive starts at a message header.
               this.iprot_.f();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            // A field 1 of type 12 is read as the exception. A field 1 of any other type falls
            // through into default and is skipped. Any other id, including a field 0, is skipped,
            // because this call returns nothing.
            switch(field.b) {
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            // Skipping by type keeps the stream aligned past fields this client does not know, so
            // a reply with extra fields still parses.
            default:
               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * Split send: the caller must call receiveBuyMustbuyProduct before any other send on this
    * client, or the sequence check fails.
    */
   public final void sendBuyMustbuyProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId, String serialNumber) throws Exception {
      this.oprot_.a(new adx("buyMustbuyProduct", (byte)1, ++this.seqId_));
      new aee("buyMustbuyProduct_args");
      adu receiverMidField = new adu("receiverMid", (byte)11, (short)2);
      adu productIdField = new adu("productId", (byte)11, (short)3);
      adu messageTemplateField = new adu("messageTemplate", (byte)8, (short)4);
      adu languageField = new adu("language", (byte)11, (short)5);
      adu countryField = new adu("country", (byte)11, (short)6);
      adu packageIdField = new adu("packageId", (byte)10, (short)7);
      adu serialNumberField = new adu("serialNumber", (byte)11, (short)8);
      this.oprot_.a();
      if(receiverMid != null) {
         this.oprot_.a(receiverMidField);
         this.oprot_.a(receiverMid);
      }

      if(productId != null) {
         this.oprot_.a(productIdField);
         this.oprot_.a(productId);
      }

      this.oprot_.a(messageTemplateField);
      this.oprot_.a(messageTemplate);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.a(packageIdField);
      this.oprot_.a(packageId);
      // serialNumber is the only argument here beyond those of buyFreeProduct, and like the other
      // strings it is omitted when null.
      if(serialNumber != null) {
         this.oprot_.a(serialNumberField);
         this.oprot_.a(serialNumber);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Same reply rules as buyFreeProduct. Success means the struct ended without a field 1
    * exception.
    */
   public final void receiveBuyMustbuyProduct() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "buyMustbuyProduct failed: out of sequence response");
      } else {
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            switch(field.b) {
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * packageId is always written. language is written only when non-null.
    */
   public final void sendNotifyDownloaded(long packageId, String language) throws Exception {
      this.oprot_.a(new adx("notifyDownloaded", (byte)1, ++this.seqId_));
      new aee("notifyDownloaded_args");
      adu packageIdField = new adu("packageId", (byte)10, (short)2);
      adu languageField = new adu("language", (byte)11, (short)3);
      this.oprot_.a();
      this.oprot_.a(packageIdField);
      this.oprot_.a(packageId);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Returns the long in field 0. Throws the exception in field 1, or code 5 if neither field is
    * present.
    */
   public final long receiveNotifyDownloaded() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "notifyDownloaded failed: out of sequence response");
      } else {
         long result = 0L;
         TalkException talkException = null;
         boolean[] resultSet = new boolean[1];
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               // If a reply carries both a result and an exception, the result wins. The exception
               // is thrown only when no result arrived.
               if(resultSet[0]) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  // A reply with neither field fails with code 5 rather than returning 0. A caller
                  // can therefore tell a missing answer from a real zero.
                  throw new ado(5, "notifyDownloaded failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            // A field 0 of the wrong type falls through into default and is skipped. A long result
            // of 0 is valid, so success is tracked in resultSet rather than inferred from the
            // value.
            case 0:
               if(field.a == 10) {
                  result = this.iprot_.o();
                  resultSet[0] = true;
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            // Nothing falls into this case, so a field 1 that is not type 12 needs its own skip
            // here; it still reaches the end of the switch without touching talkException.
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * start and size are primitives and always sent. A zero size is passed through as is, without a
    * check here.
    */
   public final void sendGetActivePurchases(long start, int size, String language, String country) throws Exception {
      this.oprot_.a(new adx("getActivePurchases", (byte)1, ++this.seqId_));
      new aee("getActivePurchases_args");
      adu startField = new adu("start", (byte)10, (short)2);
      adu sizeField = new adu("size", (byte)8, (short)3);
      adu languageField = new adu("language", (byte)11, (short)4);
      adu countryField = new adu("country", (byte)11, (short)5);
      this.oprot_.a();
      this.oprot_.a(startField);
      this.oprot_.a(start);
      this.oprot_.a(sizeField);
      this.oprot_.a(size);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Returns the ProductList read from field 0, or throws the field 1 exception. An empty reply
    * fails with code 5.
    */
   public final ProductList receiveGetActivePurchases() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getActivePurchases failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               // The result is an object, so null already means "not received" and no separate
               // flag is needed.
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  // An empty reply struct ends here with code 5 instead of returning null.
                  throw new ado(5, "getActivePurchases failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * Same argument layout and ids as getActivePurchases; only the call name differs.
    */
   public final void sendGetPresentsReceived(long start, int size, String language, String country) throws Exception {
      this.oprot_.a(new adx("getPresentsReceived", (byte)1, ++this.seqId_));
      new aee("getPresentsReceived_args");
      adu startField = new adu("start", (byte)10, (short)2);
      adu sizeField = new adu("size", (byte)8, (short)3);
      adu languageField = new adu("language", (byte)11, (short)4);
      adu countryField = new adu("country", (byte)11, (short)5);
      this.oprot_.a();
      this.oprot_.a(startField);
      this.oprot_.a(start);
      this.oprot_.a(sizeField);
      this.oprot_.a(size);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Same reply handling as receiveGetActivePurchases.
    */
   public final ProductList receiveGetPresentsReceived() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getPresentsReceived failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ado(5, "getPresentsReceived failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * Same argument layout and ids as getActivePurchases.
    */
   public final void sendGetPresentsSent(long start, int size, String language, String country) throws Exception {
      this.oprot_.a(new adx("getPresentsSent", (byte)1, ++this.seqId_));
      new aee("getPresentsSent_args");
      adu startField = new adu("start", (byte)10, (short)2);
      adu sizeField = new adu("size", (byte)8, (short)3);
      adu languageField = new adu("language", (byte)11, (short)4);
      adu countryField = new adu("country", (byte)11, (short)5);
      this.oprot_.a();
      this.oprot_.a(startField);
      this.oprot_.a(start);
      this.oprot_.a(sizeField);
      this.oprot_.a(size);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   public final ProductList receiveGetPresentsSent() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getPresentsSent failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ado(5, "getPresentsSent failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * Same argument layout and ids as getActivePurchases.
    */
   public final void sendGetFreePackages(long start, int size, String language, String country) throws Exception {
      this.oprot_.a(new adx("getFreePackages", (byte)1, ++this.seqId_));
      new aee("getFreePackages_args");
      adu startField = new adu("start", (byte)10, (short)2);
      adu sizeField = new adu("size", (byte)8, (short)3);
      adu languageField = new adu("language", (byte)11, (short)4);
      adu countryField = new adu("country", (byte)11, (short)5);
      this.oprot_.a();
      this.oprot_.a(startField);
      this.oprot_.a(start);
      this.oprot_.a(sizeField);
      this.oprot_.a(size);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   public final ProductList receiveGetFreePackages() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getFreePackages failed: out of sequence response");
      } else {
         ProductList result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ado(5, "getFreePackages failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new ProductList();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * Blocking call that sends, then reads. It never returns null: a missing result raises code 5.
    */
   public final Product getProduct(long packageId, String language, String country) throws Exception {
      this.sendGetProduct(packageId, language, country);
      return this.receiveGetProduct();
   }

   private void sendGetProduct(long packageId, String language, String country) throws Exception {
      this.oprot_.a(new adx("getProduct", (byte)1, ++this.seqId_));
      new aee("getProduct_args");
      // The ids here are 2 to 4, because getProduct has no recipient argument.
      adu packageIdField = new adu("packageID", (byte)10, (short)2);
      adu languageField = new adu("language", (byte)11, (short)3);
      adu countryField = new adu("country", (byte)11, (short)4);
      this.oprot_.a();
      this.oprot_.a(packageIdField);
      this.oprot_.a(packageId);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   private Product receiveGetProduct() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getProduct failed: out of sequence response");
      } else {
         Product result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ado(5, "getProduct failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new Product();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * A null recipientMid is omitted, while packageId is always written.
    */
   public final void sendCheckCanReceivePresent(String recipientMid, long packageId, String language, String country) throws Exception {
      this.oprot_.a(new adx("checkCanReceivePresent", (byte)1, ++this.seqId_));
      new aee("checkCanReceivePresent_args");
      adu recipientMidField = new adu("recipientMid", (byte)11, (short)2);
      adu packageIdField = new adu("packageId", (byte)10, (short)3);
      adu languageField = new adu("language", (byte)11, (short)4);
      adu countryField = new adu("country", (byte)11, (short)5);
      this.oprot_.a();
      if(recipientMid != null) {
         this.oprot_.a(recipientMidField);
         this.oprot_.a(recipientMid);
      }

      this.oprot_.a(packageIdField);
      this.oprot_.a(packageId);
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Success is an empty reply struct. Only a field 1 exception signals refusal.
    */
   public final void receiveCheckCanReceivePresent() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "checkCanReceivePresent failed: out of sequence response");
      } else {
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(talkException != null) {
                  throw talkException;
               } else {
                  return;
               }
            }

            switch(field.b) {
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
            }
         }
      }
   }

   /**
    * With both arguments null, the request carries only the message header, the field stop and the
    * struct end.
    */
   public final void sendGetUpdates(String language, String country) throws Exception {
      this.oprot_.a(new adx("getUpdates", (byte)1, ++this.seqId_));
      new aee("getUpdates_args");
      adu languageField = new adu("language", (byte)11, (short)2);
      adu countryField = new adu("country", (byte)11, (short)3);
      this.oprot_.a();
      if(language != null) {
         this.oprot_.a(languageField);
         this.oprot_.a(language);
      }

      if(country != null) {
         this.oprot_.a(countryField);
         this.oprot_.a(country);
      }

      this.oprot_.c();
      this.oprot_.b();
      this.oprot_.s().a();
   }

   /**
    * Returns the ShopUpdates read from field 0, or throws the exception in field 1. An empty reply
    * fails with code 5.
    */
   public final ShopUpdates receiveGetUpdates() throws Exception {
      adx message = this.iprot_.d();
      if(message.b == 3) {
         ado appException = ado.a(this.iprot_);
         throw appException;
      } else if(message.c != this.seqId_) {
         throw new ado(4, "getUpdates failed: out of sequence response");
      } else {
         ShopUpdates result = null;
         TalkException talkException = null;
         this.iprot_.e();

         while(true) {
            adu field = this.iprot_.g();
            if(field.a == 0) {
               this.iprot_.f();
               if(result != null) {
                  return result;
               } else if(talkException != null) {
                  throw talkException;
               } else {
                  throw new ado(5, "getUpdates failed: unknown result");
               }
            }

            short fieldId;
            fieldId = field.b;
            switch(fieldId) {
            case 0:
               if(field.a == 12) {
                  result = new ShopUpdates();
                  result.read(this.iprot_);
                  break;
               }
            default:
               aec.a(this.iprot_, field.a);
               break;
            case 1:
               if(field.a == 12) {
                  talkException = new TalkException();
                  talkException.read(this.iprot_);
                  break;
               }

               aec.a(this.iprot_, field.a);
            }
         }
      }
   }
}
