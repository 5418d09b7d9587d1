/*
 * Base for two-way converters between a DTO type and an Entity type. Subclasses supply the two
 * abstract transforms that take a class set, and the helpers here seed that set and pass it on.
 * The set records the types already being converted in the current chain, and a nested mapper
 * leaves a relation null when its type is already there. This stops objects that point at each
 * other from recursing forever. One set is passed down and changed in place along the whole chain,
 * so a type added in one branch is also skipped by later sibling branches.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DTOMapper<D extends DTO, E extends Entity> {


    /**
     * Seeds the set with the DTO's own runtime class before delegating.
     */
    public E transform(D dto) {

        return transform(dto, dto.getClass());
    }

    private E transform(D dto, Class<? extends DTO>... classesParam) {

        Set<Class<? extends DTO>> classes = new HashSet<>();

        classes.addAll(Arrays.asList(classesParam));

        return transform(dto, classes);
    }

    /**
     * Gathers the given classes into a fresh set, which merges duplicates.
     */
    public D transform(E entity, Class<? extends Entity> ... classesParam) {

        Set<Class<? extends Entity>> classes = new HashSet<>();

        classes.addAll(Arrays.asList(classesParam));

        return transform(entity, classes);
    }

    public D transform(E entity) {

        return transform(entity, entity.getClass());
    }

    /**
     * Seeds the set only with the first element's class. A null or empty list gives an empty set,
     * and the overload below then returns null or an empty list.
     */
    public List<E> transformDTOList(List<D> DTOList) {

        Set<Class<? extends DTO>> classes = new HashSet<>();

        if (DTOList != null && DTOList.size() != 0)
            classes.add(DTOList.get(0).getClass());

        return transformDTOList(DTOList, classes);
    }


    /**
     * Every element shares the same set. Each element's class, and whatever its nested conversions
     * add, stays in the set, so later elements can get fewer relations filled than the first.
     */
    public List<E> transformDTOList(List<D> DTOList, Set<Class<? extends DTO>> classes) {

        List<E> entities = null;

        if (DTOList != null) {
            entities = new ArrayList<>();
            for (D dto : DTOList) {
                classes.add(dto.getClass());
                entities.add(this.transform(dto, classes));
            }
        }
        return entities;
    }

    public List<D> transformEntityList(List<E> entityList) {

        Set<Class<? extends Entity>> classes = new HashSet<>();

        if (entityList != null && entityList.size() != 0)
            classes.add(entityList.get(0).getClass());

        return transformEntityList(entityList, classes);
    }

    public List<D> transformEntityList(List<E> entityList, Set<Class<? extends Entity>> classes) {

        List<D> dtos = null;

        if (entityList != null) {
            dtos = new ArrayList<>();
            for (E entity : entityList) {
                classes.add(entity.getClass());
                dtos.add(this.transform(entity, classes));
            }
        }
        return dtos;
    }


    /**
     * Adds to the set in place and returns it, so a subclass can mark a type as visited inside a
     * constructor argument.
     */
    protected Set<Class<? extends Entity>> add(Set<Class<? extends Entity>> classes, Class<? extends Entity> clazz) {

        classes.add(clazz);

        return classes;
    }

    public abstract E transform(D dto, Set<Class<? extends DTO>> classes);

    public abstract D transform(E entity, Set<Class<? extends Entity>> classes);
}
