/*
 * Stores and lists representative (Representante) records. gravaRepresentante saves the person's
 * address and complement first, sets the returned instances back on the person, stamps a
 * registration date if none is set and then saves the representative. The other methods hand the
 * request's representative straight to update or saveOrUpdate, or return the export list.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RepresentanteService extends Service {

    public static final String ACTION_GRAVA_REPRESENTANTE = "gravaRepresentante";
    public static final String SAVE_UPDATE_REPRESENTANTE = "saveUpdateRepresentante";
    public static final String INSERT_CLIENTE = "insertCliente";

    public Object gravaRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Representante vo = (Representante) request.getAttribute("representante");
        // The address and complement are saved before the representative. The instances returned
        // by saveOrUpdate replace the ones on the person, so the representative refers to the
        // saved copies.
        Endereco endereco = (Endereco) DAOFactory.getInstance().getEnderecoDAO().saveOrUpdate(vo.getPessoa().getEndereco());
        Complemento complemento = (Complemento) DAOFactory.getInstance().getComplementoDAO().saveOrUpdate(vo.getPessoa().getComplemento());
        vo.getPessoa().setEndereco(endereco);
        vo.getPessoa().setComplemento(complemento);
        // A date already present is kept, so repeated saves do not change the registration date.
        if (vo.getDataCadastro()==null){
           vo.setDataCadastro(new Date()); 
        }
        Object newObj = CoreDAOFactory.getInstance().getDAORepresentante().saveOrUpdate(vo);
        return newObj;
    }

    public Object saveUpdateRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Representante r = (Representante) request.getAttribute("representante");
        // Uses update, unlike insertCliente and gravaRepresentante, which use saveOrUpdate.
        // Address and complement are not saved separately here.
        return CoreDAOFactory.getInstance().getDAORepresentante().update(r);
    }
    
    public Object insertCliente(CoreRequestContext request) throws ExceptionDatabase {
        Representante r = (Representante) request.getAttribute("representante");
        return CoreDAOFactory.getInstance().getDAORepresentante().saveOrUpdate(r);
    }
    
    public static String FIND_REPRESENTANTES_PARA_EXPORTACAO = "findRepresentantesParaExportacao";
    public List findRepresentantesParaExportacao(CoreRequestContext r) throws ExceptionService {
        return CoreDAOFactory.getInstance().getDAORepresentante().findRepresentantesParaExportacao();
    }

}
