package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Funcao;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FuncaoService extends Service {

    /**
     * Deletes the function ("funcao") whose eSocial pre-events were never sent; they go with it.
     */
    public void excluirFuncaoNaoEnviada(CoreRequestContext request) throws ExceptionService {
        Funcao funcao = (Funcao) request.getAttribute("funcao");
        simpleDelete(CoreDAOFactory.getInstance().getDAOFuncao(), funcao);
    }
}
