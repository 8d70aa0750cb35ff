package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

/**
 * The salary records of a colaborador, kept in step with the colaborador's current function and
 * salary (those of the latest record).
 */
public class ColaboradorSalarioService extends Service {

    /**
     * Saves the record ("colaboradorSalario") and brings the colaborador up to its latest record.
     */
    public ColaboradorSalario salvarAtualizarFuncaoColaborador(CoreRequestContext request) throws ExceptionDatabase {
        ColaboradorSalario salario = (ColaboradorSalario) request.getAttribute("colaboradorSalario");
        salario = (ColaboradorSalario) CoreDAOFactory.getInstance().getDAOColaboradorSalario().saveOrUpdate(salario);
        atualizarColaborador(salario.getColaborador());
        return salario;
    }

    /**
     * Deletes the record ("colaboradorSalario") and brings the colaborador back to the latest
     * record left.
     */
    public void atualizarFuncaoExclusaoSalario(CoreRequestContext request) throws ExceptionDatabase {
        ColaboradorSalario salario = (ColaboradorSalario) request.getAttribute("colaboradorSalario");
        Colaborador colaborador = salario.getColaborador();
        CoreDAOFactory.getInstance().getDAOColaboradorSalario().delete(salario);
        atualizarColaborador(colaborador);
    }

    private void atualizarColaborador(Colaborador colaborador) throws ExceptionDatabase {
        if (colaborador == null) {
            return;
        }
        ColaboradorSalario ultimo = (ColaboradorSalario) CoreBdUtil.getInstance().getSession()
                .createQuery("from ColaboradorSalario s where s.colaborador = :colaborador order by s.periodo desc, s.identificador desc")
                .setParameter("colaborador", colaborador)
                .setMaxResults(1)
                .uniqueResult();
        if (ultimo == null) {
            return;
        }
        colaborador.setFuncao(ultimo.getFuncao());
        colaborador.setValorSalario(ultimo.getValorSalario());
        CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
    }
}
