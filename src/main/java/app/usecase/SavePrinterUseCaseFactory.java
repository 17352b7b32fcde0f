/*
 * Dagger factory that builds a SavePrinterUseCase from five providers. create only keeps the
 * providers; each get call asks every provider for a value and passes the values in constructor
 * order to newInstance. Every get therefore returns a new use case whose dependencies are whatever
 * the providers return at that moment.
 */
package app.usecase;

import app.core.PipelineContext;
import app.db.PrinterDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.kds.sync2.TableState;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.service.RequestSender;

public final class SavePrinterUseCaseFactory implements Factory {
   /**
    * Kept for the factory's lifetime and read again on every get.
    */
   public final Provider<PipelineContext> useCaseInfoProvider;
   public final Provider<PrinterDao> printerRepositoryProvider;
   public final Provider<PrinterStorage> printerStorageProvider;
   public final Provider<TableState> terminalServiceProvider;
   public final Provider<RequestSender> requestItemServiceProvider;

   public SavePrinterUseCaseFactory(
      Provider<PipelineContext> useCaseInfoProvider,
      Provider<PrinterDao> printerRepositoryProvider,
      Provider<PrinterStorage> printerStorageProvider,
      Provider<TableState> terminalServiceProvider,
      Provider<RequestSender> requestItemServiceProvider
   ) {
      this.useCaseInfoProvider = useCaseInfoProvider;
      this.printerRepositoryProvider = printerRepositoryProvider;
      this.printerStorageProvider = printerStorageProvider;
      this.terminalServiceProvider = terminalServiceProvider;
      this.requestItemServiceProvider = requestItemServiceProvider;
   }

   /**
    * Same as the constructor; no provider is called until get.
    */
   public static SavePrinterUseCaseFactory create(
      Provider<PipelineContext> useCaseInfoProvider,
      Provider<PrinterDao> printerRepositoryProvider,
      Provider<PrinterStorage> printerStorageProvider,
      Provider<TableState> terminalServiceProvider,
      Provider<RequestSender> requestItemServiceProvider
   ) {
      return new SavePrinterUseCaseFactory(
         useCaseInfoProvider, printerRepositoryProvider, printerStorageProvider, terminalServiceProvider, requestItemServiceProvider
      );
   }

   /**
    * Builds the use case straight from values already at hand, without going through any provider.
    */
   public static SavePrinterUseCase newInstance(
      PipelineContext useCaseInfo,
      PrinterDao printerRepository,
      PrinterStorage printerStorage,
      TableState terminalService,
      RequestSender requestItemService
   ) {
      return new SavePrinterUseCase(useCaseInfo, printerRepository, printerStorage, terminalService, requestItemService);
   }

   @Override
   public final Object get() {
      // The providers are queried in argument order, so a provider that throws stops construction
      // before the later ones are asked.
      return newInstance(
         this.useCaseInfoProvider.get(),
         this.printerRepositoryProvider.get(),
         this.printerStorageProvider.get(),
         this.terminalServiceProvider.get(),
         this.requestItemServiceProvider.get()
      );
   }
}
