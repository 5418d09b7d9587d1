package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.domain.DomainEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base for two-way mapping between domain objects and entities. The set passed down names classes
 * that the concrete transform should not map again, so related objects do not send the mapping
 * round in circles.
 */
public abstract class DomainMapper<D extends DomainEntity, E extends Entity> {

	/**
	 * Default Domain -> Entity transformation.
	 *
	 * @param domainEntity Domain entity object
	 * @return Entity object
	 */
	public E transform(D domainEntity) {
		// A fresh set per call, so exclusions from one mapping never leak into the next.
		Set<Class<? extends DomainEntity>> doNotMapEntities = new HashSet<Class<? extends DomainEntity>>();
		doNotMapEntities.add(domainEntity.getClass()); // Do not map self
		return transform(domainEntity, doNotMapEntities);
	}

	/**
	 * Default Entity -> Domain transformation.
	 *
	 * @param entity Entity object
	 * @return Domain entity object
	 */
	public D transform(E entity) {
		Set<Class<? extends Entity>> doNotMapEntities = new HashSet<Class<? extends Entity>>();
		doNotMapEntities.add(entity.getClass()); // Do not map self
		return transform(entity, doNotMapEntities);
	}

	/**
	 * Default list of Domain -> Entity transformation.
	 *
	 * @param domainEntityList List of Domain entity object
	 * @return List of Entity objects
	 */
	public List<E> transformDomainEntityList(List<D> domainEntityList) {
		// The first element's class stands for the whole list. For an empty or null list the set
		// stays empty.
		Set<Class<? extends DomainEntity>> doNotMapEntities = new HashSet<Class<? extends DomainEntity>>();
		if (domainEntityList != null && domainEntityList.size() != 0) {
			doNotMapEntities.add(domainEntityList.get(0).getClass()); // Do not map self
		}
		return transformDomainEntityList(domainEntityList, doNotMapEntities);
	}

	/**
	 * Returns null for a null list and an empty list for an empty one. The same exclusion set is
	 * shared by every element.
	 */
	public List<E> transformDomainEntityList(List<D> domainEntityList, Set<Class<? extends DomainEntity>> doNotMapEntities) {
		List<E> list = null;
		if (domainEntityList == null) {
			list = null;
		} else {
			list = new ArrayList<E>();
			for (D entity : domainEntityList) {
				list.add(transform(entity, doNotMapEntities));
			}
		}
		return list;
	}

	/**
	 * Default list of Entity -> Domain transformation.
	 *
	 * @param entityList List of Entity objects
	 * @return List of Domain entity objects
	 */
	public List<D> transformEntityList(List<E> entityList) {
		Set<Class<? extends Entity>> doNotMapEntities = new HashSet<Class<? extends Entity>>();
		if (entityList != null && entityList.size() != 0) {
			doNotMapEntities.add(entityList.get(0).getClass()); // Do not map self
		}
		return transformEntityList(entityList, doNotMapEntities);
	}

	/**
	 * Same as the domain list variant: null in gives null out, and one set serves all elements.
	 */
	public List<D> transformEntityList(List<E> entityList, Set<Class<? extends Entity>> doNotMapEntities) {
		List<D> list = null;
		if (entityList == null) {
			list = null;
		} else {
			list = new ArrayList<D>();
			for (E entity : entityList) {
				list.add(transform(entity, doNotMapEntities));
			}
		}
		return list;
	}

	public abstract E transform(D domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities);

	public abstract D transform(E entity, Set<Class<? extends Entity>> doNotMapEntities);

}
