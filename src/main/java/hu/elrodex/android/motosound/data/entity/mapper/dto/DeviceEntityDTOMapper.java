/*
 * Converts device entities into device DTOs. It collects the users reached through the device's
 * user-device link records and hands them to the user mapper along with the shared visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.DeviceEntity;
import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.UserDeviceEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.DeviceDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceEntityDTOMapper extends DTOMapper<DeviceDTO, DeviceEntity>{

    private static DeviceEntityDTOMapper instance;

    private DeviceEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards; the constructor is private,
     * so this is the only way to get one.
     */
    public static DeviceEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new DeviceEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public DeviceEntity transform(DeviceDTO dto, Set<Class<? extends DTO>> classes) {
        return null;
    }

    @Override
    public DeviceDTO transform(DeviceEntity deviceEntity, Set<Class<? extends Entity>> classes) {

        // Builds one user entry per link record, in the order of the link list. The list is built
        // even when the check below later discards it.
        List<UserEntity> userEntityList = new ArrayList<>();

        for (UserDeviceEntity userDeviceEntity : deviceEntity.getUserDevices()){
            userEntityList.add(userDeviceEntity.getUserEntity());
        }

        // The users are mapped only when UserEntity is not already in the set. When they are
        // mapped, the user mapper gets the same set with UserEntity added, so any conversion
        // nested under those users leaves user relations null instead of recursing.
        return new DeviceDTO(
                deviceEntity.getId(),
                deviceEntity.getBrand(),
                deviceEntity.getDeviceId(),
                deviceEntity.getServiceId(),
                deviceEntity.getModel(),
                deviceEntity.getOs(),
                deviceEntity.getOsVersion(),
                deviceEntity.getType(),
                classes.contains(UserEntity.class) ? null : UserEntityDTOMapper.getInstance().transformEntityList(userEntityList, add(classes, UserEntity.class))
        );

    }
}
