package mentor.utilities.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class PessoaUtilities {

    /**
     * A null identifier opens the finder; an identifier is looked up directly. A person that is
     * not found or not active is refused; an empty choice in the finder returns null.
     */
    public static Pessoa findPessoa(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Pessoa pessoa;
        if (identificador == null) {
            pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
            if (pessoa == null) {
                return null;
            }
        } else {
            pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), identificador, null, null);
            if (pessoa == null) {
                throw new ExceptionNotFound("Pessoa inexistente!");
            }
        }
        return checkAtiva(pessoa);
    }

    /**
     * The person whose complement holds the given CNPJ/CPF.
     */
    public static Pessoa findPessoaCNPJ(String cnpj) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Map<String, Object> params = new HashMap<>();
        params.put("cnpj", cnpj);
        List<Pessoa> pessoas = DAOFactory.getInstance().getPessoaDAO().executeHQL(params,
                "from Pessoa p where p.complemento.cnpj = :cnpj order by p.identificador");
        if (pessoas.isEmpty()) {
            throw new ExceptionNotFound("Pessoa inexistente com o CNPJ/CPF " + cnpj + "!");
        }
        return checkAtiva(pessoas.get(0));
    }

    private static Pessoa checkAtiva(Pessoa pessoa) throws ExceptionNotActive {
        if (pessoa.getAtivo() != null && pessoa.getAtivo().equals((short) 0)) {
            throw new ExceptionNotActive("Pessoa não Ativa!");
        }
        return pessoa;
    }

    /**
     * True when the person's CPF/CNPJ, if it has one, has right check digits; otherwise the user
     * is told and false is returned.
     */
    public static boolean validarCNPJPessoaPrinc(Pessoa pessoa) {
        if (pessoa.getComplemento() == null) {
            return true;
        }
        return validarCNPJ(pessoa.getComplemento().getCnpj());
    }

    /**
     * True when the CPF/CNPJ is empty or has right check digits; otherwise the user is told.
     */
    public static boolean validarCNPJ(String cnpj) {
        if (cnpj == null || cnpj.trim().isEmpty() || ValidadeCPFCNPJ.isValid(cnpj)) {
            return true;
        }
        DialogsHelper.showError("CPF/CNPJ inválido: " + cnpj + ".");
        return false;
    }
}
