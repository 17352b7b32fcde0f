package app.ui.connectionstate;

import app.kds.sync2.RequestHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected upload service of UploadFileDialog; the dialog calls the static method itself
 * in onCreateView.
 */
public final class UploadFileDialog_MembersInjector implements MembersInjector<UploadFileDialog> {
  public final Provider<RequestHandler> uploadFileServiceProvider;

  public UploadFileDialog_MembersInjector(Provider<RequestHandler> uploadFileServiceProvider) {
    this.uploadFileServiceProvider = uploadFileServiceProvider;
  }

  @Override
  public void injectMembers(UploadFileDialog instance) {
    injectUploadFileService(instance, uploadFileServiceProvider.get());
  }

  public static void injectUploadFileService(UploadFileDialog instance, RequestHandler uploadFileService) {
    instance.uploadFileService = uploadFileService;
  }
}
