/*
 * Reads the saved parameter profiles of a report, either the global ones or those of one user, and
 * saves, updates or deletes a single profile.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

/**
 * The parameter profiles of a business intelligence report, global or per user.
 */
public interface ServiceBusinessIntelligencePref {

    List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence businessIntelligence);

    List<BusinessIntelligencePref> getAllByBIAndUser(BusinessIntelligence businessIntelligence, Usuario usuario);

    BusinessIntelligencePref saveOrUpdate(BusinessIntelligencePref pref);

    void delete(BusinessIntelligencePref pref);
}
