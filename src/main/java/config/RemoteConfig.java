package config;

import app.remote.kds.KdsDirectionDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The remote KDS settings: the KDS directions and the setting parameters.
 */
public class RemoteConfig {

  @SerializedName("kds_directions")
  private List<KdsDirectionDto> kdsDirections;

  @SerializedName("parameters")
  private List<CodedItem> parameters;

  public final List<KdsDirectionDto> getKdsDirections() {
    return kdsDirections;
  }

  public final List<CodedItem> getParameters() {
    return parameters;
  }
}
