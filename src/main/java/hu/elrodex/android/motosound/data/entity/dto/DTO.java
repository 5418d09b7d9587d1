/*
 * Marker interface with no methods, implemented by ImageDTO, ModelDTO and MufflerBrandDTO.
 */
package hu.elrodex.android.motosound.data.entity.dto;

public interface DTO {
}
