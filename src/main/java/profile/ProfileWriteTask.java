/*
 * Runnable that defers one call: run passes the stored opCode and payload to the b member of the
 * given profileInstaller.
 */
package profile;

public final class ProfileWriteTask implements Runnable {

  public final androidx.profileinstaller.b_2 profileInstaller;
  public final int opCode;
  public final Object payload;


  //region constructor

  public ProfileWriteTask(final androidx.profileinstaller.b_2 profileInstaller, final int opCode, final Object payload) {
    this.profileInstaller = profileInstaller;
    this.opCode = opCode;
    this.payload = payload;
  }

  //endregion


  @Override
  public final void run() {
    // All three fields are fixed at construction, so each run repeats the same call.
    this.profileInstaller.b.b(this.opCode, this.payload);
  }
}
