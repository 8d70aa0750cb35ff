/*
 * Imports rows of people, each row a Map of named cells, as check-list origins linked to a person
 * and a check-in/out location. onSave first parses the five import parameters into instance
 * fields, which the helper methods read later, so the parameters must be read before normalization
 * starts. Each row is then turned into a Pessoa, found by CPF/CNPJ or created new, and wrapped in
 * an OrigemCheckList that carries a LocalCheckinout and its check-list model links. Every record
 * is then validated, with the messages collected before anything is written. Last, each record is
 * saved and flushed in turn.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static com.touchcomp.basementorspringcontext.ConfApplicationContext.getBean;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckListChList;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorservice.service.impl.modelochecklist.ServiceModeloCheckListImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceOrigemCheckList;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.CoreTextValidation;
import mentorcore.tools.DateUtil;

public class PessoaCheckListImportBI extends ImportacaoBIListener {

    /**
     * Keys that link the parameters built in getParametrosImportacao to the lookups in onSave, so
     * each key must stay the same in both places.
     */
    private final String KEY_DISTANCIA_LIMITE = "keyDistanciaLimite";
    private final String KEY_CALC_PONTOS_CARDEAIS = "keyCalcPontosCardeais";
    private final String KEY_USAR_END_PESSOA = "keyUsarEndPessoa";
    private final String KEY_MOD_CHECK_LIST = "keyModeloCheckList";
    private final String KEY_TIPO_PESQ_END = "keyTipoPesquisaEnd";

    /**
     * onSave fills these fields from the parameters for each import run, and getLocalCheckInOut,
     * carregarDadosEndereco and getModelosCheckList read them. The 0 default is replaced before
     * any row is processed.
     */
    private Long distanciaLimite = 0l;
    private Short usarMesmoEndPessoa = null;
    private Short calcPontosCardeais = null;
    private Short tipoPesqEndereco = null;
    private Empresa empresa = null;
    private String modeloCheckList = null;

    /**
     * The bean is fetched from the Spring context once, when the listener is built, and
     * getModelosCheckList reuses it to load models by id.
     */
    ServiceModeloCheckListImpl serviceModCheckList = (ServiceModeloCheckListImpl) ConfApplicationContext.getBean(ServiceModeloCheckListImpl.class);

    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    /**
     * Offers five parameters, all typed as String with text defaults ("1", "100", "0", "1;", "0").
     * onSave parses them later, so a value that is not a number fails there and not here.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {

        List l = new LinkedList();

        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Usar Cópia End. Pessoa?(Sim - 1, Nao - 0)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_USAR_END_PESSOA);
        p.setValor("1");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Distancia Limite CheckIn");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_DISTANCIA_LIMITE);
        p.setValor("100");

        l.add(p);
        
        p = new ParametroImportacao();
        p.setDescricao("Calc. Longitude/ Latitude(Pode levar muito tempo, dependendo do volume de dados)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_CALC_PONTOS_CARDEAIS);
        p.setValor("0");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Modelos CheckList(separe os ID's por ;)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_MOD_CHECK_LIST);
        p.setValor("1;");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Tipo Pesquisa Endereco(0-ViaCep, 1-Local)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_TIPO_PESQ_END);
        p.setValor("0");
        l.add(p);

        return l;
    }

    @Override
    public String toString() {
        return "Importação Pessoas CheckList";
    }

    /**
     * Only the first element is checked to be a Map. Later rows are cast in normalizarDados, so a
     * non-Map row further down fails with a ClassCastException, which is wrapped as a save error.
     * An empty or null-free empty list passes this check.
     */
    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        if (entity != null) {
            if (entity.size() > 0) {
                Object o = entity.get(0);
                if (!(o instanceof Map)) {
                    throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
                }
            }
        }
        this.empresa = empresa;

        // Parameters are looked up by key and not by position, so the order returned by
        // getParametrosImportacao does not matter here.
        ParametroImportacao pCalcPontosCardeais = getParametroImportacao(parametros, KEY_CALC_PONTOS_CARDEAIS);
        ParametroImportacao pDistanciaLimite = getParametroImportacao(parametros, KEY_DISTANCIA_LIMITE);
        ParametroImportacao pUsarEndPessoa = getParametroImportacao(parametros, KEY_USAR_END_PESSOA);
        ParametroImportacao pModCheckList = getParametroImportacao(parametros, KEY_MOD_CHECK_LIST);
        ParametroImportacao pTipoPesqEndereco = getParametroImportacao(parametros, KEY_TIPO_PESQ_END);

        // Any parse failure, such as Short.valueOf("sim") throwing NumberFormatException, is
        // reported as one parameter error before any row is touched.
        try {
            calcPontosCardeais = Short.valueOf(pCalcPontosCardeais.getValor());
            distanciaLimite = Long.valueOf(pDistanciaLimite.getValor());
            usarMesmoEndPessoa = Short.valueOf(pUsarEndPessoa.getValor());
            this.modeloCheckList = pModCheckList.getValor();
            this.tipoPesqEndereco = Short.valueOf(pTipoPesqEndereco.getValor());

        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionImportacaoBI("Erro ao ler os parametros", ex);
        }

        // Normalization runs before validation. A bad CEP in normalizarEndereco throws at once and
        // stops the whole import, while field-level problems found by validarDados are gathered
        // for all records first. Nothing is saved unless both steps pass.
        try {
            entity = normalizarDados(entity, empresa);
            validarDados(entity);
            salvarDados(entity);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos as pessoas:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Runs validaDados on every record and joins each record's ExceptionValidationImportacaoBI
     * message with a newline. One aggregated exception is thrown only after the loop, so the user
     * sees every bad record at once. An ExceptionImportacaoBI is not caught here and ends the loop
     * at once.
     */
    private void validarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        for (Object o : entity) {
            OrigemCheckList vo = (OrigemCheckList) o;
            try {
                validaDados(vo.getPessoa());
            } catch (ExceptionValidationImportacaoBI ex) {
                sb.append(ex.getMessage()).append("\n");
            }
        }
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }
    }

    /**
     * The three checks run in order and each throws on failure. So a person with both a bad name
     * and a bad address reports only the name problem in this pass.
     */
    private boolean validaDados(Pessoa vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        validarPessoa(vo);
        validarEndereco(vo);
        validarComplemento(vo);
        return true;
    }

    /**
     * Only the name is checked. The message appends the name itself, so for a missing name it ends
     * in "null" or the empty text.
     */
    private void validarPessoa(Pessoa vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            sb.append("Nome Pessoa é obrigatório para cliente ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Every address check appends to the same buffer and only sets the flag, so all address
     * problems for one person come out in a single message. For example, a null CEP yields both
     * the "obrigatório" line and the size line.
     */
    private void validarEndereco(Pessoa f) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        Endereco vo = f.getEndereco();
        boolean retValue = CoreTextValidation.validateRequired(vo.getCep());

        if (!retValue) {
            sb.append("CEP é obrigatório para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        // The CEP must be exactly 8 characters. normalizarEndereco pads shorter values to 8, so a
        // value reaching this point is normally already 8 long.
        retValue = vo.getCep() != null && vo.getCep().length() == 8;
        if (!retValue) {
            sb.append("Tamanho do CEP(maximo 8 caracteres) invalido para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getLogradouro());
        if (!retValue) {
            sb.append("Logradouro é obrigatório para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getLogradouro() != null && vo.getLogradouro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Logradouro(maximo 60 caracteres) invalido para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getNumero());
        if (!retValue) {
            sb.append("Numero é obrigatório para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getNumero() != null && vo.getNumero().length() <= 10;
        if (!retValue) {
            sb.append("Tamanho do numero(maximo 10 caracteres) invalido para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getBairro());
        if (!retValue) {
            sb.append("Bairro é obrigatório para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getBairro() != null && vo.getBairro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Bairro(maximo 60 caracteres) invalido para cliente ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            sb.append("Cidade é obrigatório para cliente ").append(f.getNome());
            sb.append(". Verifique o CEP ").append(f.getEndereco().getCep());
            sb.append("\n");
            flag = true;
        }

        // The IBGE code, UF and country checks run only when a city was found. A missing city is
        // already reported above.
        if (vo.getCidade() != null) {
            retValue = CoreTextValidation.validateRequired(vo.getCidade().getCodIbge());
            if (!retValue) {
                sb.append("Codigo IBGE da Cidade é obrigatório para cliente ").append(f.getNome());
                sb.append(". Cidade: ").append(vo.getCidade().getIdentificador()).append("-").append(vo.getCidade().getDescricao());
                sb.append("\n");
                flag = true;
            }

            retValue = CoreTextValidation.validateRequired(vo.getCidade().getUf());
            if (!retValue) {
                sb.append("UF da Cidade é obrigatório para cliente ").append(f.getNome());
                sb.append("\n");
                flag = true;
            }

            // The country check is skipped when getUf() returned null in the check above.
            retValue = vo.getCidade().getUf() == null || CoreTextValidation.validateRequired(vo.getCidade().getUf().getPais());
            if (!retValue) {
                sb.append("Pais é obrigatório para cliente ").append(f.getNome());
                sb.append("\n");
                flag = true;
            }
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }

    }

    /**
     * The required check and the validity check both run, so an empty CNPJ can produce two lines
     * for the same person. ValidadeCPFCNPJ is applied to the padded 11- or 14-character value
     * stored by normalizarComplemento.
     */
    private void validarComplemento(Pessoa vo) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ é obrigatório para cliente ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = ValidadeCPFCNPJ.isValid(vo.getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ invalido para cliente ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Looks up the CEP and copies only the city from the result. Logradouro, bairro and number
     * keep the values from the row. When the CEP is not found, the city stays as it was and
     * validarEndereco later reports it, asking to check the CEP.
     */
    private void carregarDadosEndereco(Pessoa vo) throws ExceptionImportacaoBI {
        try {
            ImplLogradouro l = null;
            // 0 - pesquisa via ViaCep; demais valores - base local de enderecos
            if (this.tipoPesqEndereco != 0) {
                l = ((ServiceEnderecoImpl) Context.get(ServiceEnderecoImpl.class)).getLogroudroByCepBDEnderecos(vo.getEndereco().getCep());
            }
            // With the default parameter 0 this branch is used. It passes the logged-in company
            // from StaticObjects and not the empresa given to onSave.
            if (this.tipoPesqEndereco == 0) {
                l = ((ServiceEnderecoImpl) Context.get(ServiceEnderecoImpl.class)).getLogroudroByCep(vo.getEndereco().getCep(), StaticObjects.getLogedEmpresa());
            }

            if (l != null) {
                vo.getEndereco().setCidade(l.getCidade());
            } else {
                System.out.println("CEP nao encontrado:" + vo.getEndereco().getCep() + " Pessoa: " + vo.getNome());
            }
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao carregar os dados relativos ao endereco.", ex);
        }
    }

    /**
     * Each record is saved through the client DAO, then the session is flushed. A database error
     * therefore shows up at the record that caused it, and the records before it have already been
     * flushed.
     */
    private void salvarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        for (Object o : entity) {
            OrigemCheckList vo = (OrigemCheckList) o;
            System.out.println(vo.getPessoa().getNome() + " - " + vo.getPessoa().getComplemento().getCnpj());
            CoreDAOFactory.getInstance().getDAOCliente().saveOrUpdate(vo);
            CoreBdUtil.getInstance().getSession().flush();
        }
    }

    /**
     * Builds one OrigemCheckList per Map row, keeping the input order. The Pessoa is fully
     * normalized, including the CEP lookup, before getOrigemCheckList copies its address into the
     * location.
     */
    private List normalizarDados(List<Object> entity, Empresa emp) throws ExceptionImportacaoBI, ExceptionService {
        List pessoas = new LinkedList();
        for (Object o : entity) {
            Map map = (Map) o;
            Pessoa p = getPessoa(map);
            OrigemCheckList orig = getOrigemCheckList(p);
            pessoas.add(orig);
        }
        return pessoas;
    }

    /**
     * All cells are read by fixed column names such as "NOME" and "CPF_CNPJ". A column that is
     * missing gives null for that field.
     */
    private Pessoa getPessoa(Map map) throws ExceptionService, ExceptionImportacaoBI {
        String nome = (String) tryToConvert(map.get("NOME"), String.class, "Erro ao recuperar o nome");
        String nomeFantasia = (String) tryToConvert(map.get("NOME_FANTASIA"), String.class, "Erro ao recuperar o nome");
        String contato = (String) tryToConvert(map.get("PESSOA_CONTATO"), String.class, "Erro ao recuperar o nome");
        String cpfCnpj = (String) tryToConvert(map.get("CPF_CNPJ"), String.class, "Erro ao recuperar o CPF/CNPJ");
        String observacao = (String) tryToConvert(map.get("OBSERVACAO"), String.class, "Erro ao recuperar a Observacao");
        String ativo = (String) tryToConvert(map.get("ATIVO"), String.class, "Erro ao recuperar o campo Ativo");

        // The person is found by the CPF_CNPJ cell after the same ClearUtil.refina and zero
        // padding that normalizarComplemento applies, so it matches the stored value.
        String cpfCnpjBusca = ClearUtil.refina(cpfCnpj);
        if (cpfCnpjBusca != null) {
            cpfCnpjBusca = ToolString.completaZeros(cpfCnpjBusca, cpfCnpjBusca.length() > 11 ? 14 : 11, true);
        }
        // When no stored person matches, a new one is created. It is active (1), has today's
        // registration and relationship-start dates, and gets an empty address and complement that
        // the normalizers below fill in.
        Pessoa p = getPessoa(cpfCnpjBusca);
        if (p == null) {
            p = new Pessoa();
            p.setAtivo((short) 1);
            p.setDataCadastro(new Date());
            p.setDataInicioRelacionamento(new Date());
            p.setEndereco(new Endereco());
            p.setComplemento(new Complemento());
        }

        // Row values overwrite those of an existing person even when the cell is empty, except
        // ativo. ativo changes only when the ATIVO cell has text. Short.valueOf on text that is
        // not a number throws and aborts the import.
        p.setNome(nome);
        p.setNomeFantasia(nomeFantasia);
        p.setPessoaContato(contato);
        p.setObservacao(observacao);
        if (ativo != null && ativo.length() > 0) {
            p.setAtivo(Short.valueOf(ativo));
        }

        if (p.getNome() != null) {
            // The name is trimmed before the length check and the cut.
            p.setNome(p.getNome().trim());
            if (p.getNome().length() > 60) {
                p.setNome(p.getNome().substring(0, 60));
            }
        }
        // Fantasy name and contact name are cut to their first 60 characters when their trimmed
        // length is over 60.
        if (p.getNomeFantasia() != null) {
            if (p.getNomeFantasia().trim().length() > 60) {
                p.setNomeFantasia(p.getNomeFantasia().substring(0, 60));
            }
        }

        if (p.getPessoaContato() != null) {
            if (p.getPessoaContato().trim().length() > 60) {
                p.setPessoaContato(p.getPessoaContato().substring(0, 60));
            }
        }

        // Complement runs before address. The complement uses p.getAtivo(), which must already
        // hold the final value set above.
        normalizarComplemento(p, map);
        normalizarEndereco(p, map);

        return p;
    }

    /**
     * Reads the CPF_CNPJ cell again, separately from getPessoa, and stores the refined value
     * padded with zeros. A value longer than 11 characters is padded to 14, otherwise to 11. For
     * example, a 10-digit value becomes 11 characters and counts as FISICA, and a 13-digit value
     * becomes 14 and counts as JURIDICA.
     */
    private void normalizarComplemento(Pessoa p, Map dados) throws ExceptionService {
        String cpfCnpj = (String) tryToConvert(dados.get("CPF_CNPJ"), String.class, "Erro ao recuperar o CPF/CNPJ");
        String inscEst = (String) tryToConvert(dados.get("INSC_ESTADUAL"), String.class, "Erro ao recuperar a inscricao Estadual");
        String fone1 = (String) tryToConvert(dados.get("FONE_1"), String.class, "Erro ao recuperar o fone 1");
        String fone2 = (String) tryToConvert(dados.get("FONE_2"), String.class, "Erro ao recuperar o fone 2");
        String cel1 = (String) tryToConvert(dados.get("CEL_1"), String.class, "Erro ao recuperar o celular 1");
        String cel2 = (String) tryToConvert(dados.get("CEL_2"), String.class, "Erro ao recuperar o celular 2");
        String dataNascimento = (String) tryToConvert(dados.get("DATA_NASCIMENTO"), String.class, "Erro ao recuperar a Data de Nasciemnto");

        Complemento c = p.getComplemento();
        c.setAtivo(p.getAtivo());
        // A birth date is parsed only when the text is longer than 5 characters, so short or empty
        // cells leave the stored date untouched.
        if (dataNascimento != null && dataNascimento.length() > 5) {
            c.setDataNascimento(DateUtil.strToDate(dataNascimento));
        }

        // These flags default to 0 only when unset, so values already saved on an existing person
        // are kept.
        if (c.getContribuinteEstado() == null) {
            c.setContribuinteEstado((short) 0);
        }
        if (c.getHabilitarSuframa() == null) {
            c.setHabilitarSuframa((short) 0);
        }
        c.setCnpj(ClearUtil.refina(cpfCnpj));
        if (c.getCnpj() != null) {
            if (c.getCnpj().length() > 11) {
                c.setCnpj(ToolString.completaZeros(c.getCnpj(), 14, true));
            } else {
                c.setCnpj(ToolString.completaZeros(c.getCnpj(), 11, true));
            }
        }

        c.setTipoPessoa(getPessoaFisicaJuridica(c.getCnpj()));

        // The state registration is replaced on every import, so an empty cell overwrites a stored
        // value with the refined empty input.
        c.setInscEst(ClearUtil.refina(inscEst));

        // Each phone is trimmed and refined only when its cell is present. It is then cut to 14
        // characters below, so a missing cell keeps the old phone.
        if (fone1 != null) {
            c.setFone1(ClearUtil.refina(fone1.trim()));
        }

        if (fone2 != null) {
            c.setFone2(ClearUtil.refina(fone2.trim()));
        }

        if (cel1 != null) {
            c.setCel1(ClearUtil.refina(cel1.trim()));
        }

        if (cel2 != null) {
            c.setCel2(ClearUtil.refina(cel2.trim()));
        }

        if (c.getFone1() != null) {
            if (c.getFone1().length() > 14) {
                c.setFone1(c.getFone1().substring(0, 14));
            }
        }
        if (c.getFone2() != null) {
            if (c.getFone2().length() > 14) {
                c.setFone2(c.getFone2().substring(0, 14));
            }
        }
        if (c.getCel1() != null) {
            if (c.getCel1().length() > 14) {
                c.setCel1(c.getCel1().substring(0, 14));
            }
        }
        if (c.getCel2() != null) {
            if (c.getCel2().length() > 14) {
                c.setCel2(c.getCel2().substring(0, 14));
            }
        }

        normalizarEmails(c, dados);
    }

    /**
     * Address fields are taken from the row only when the CEP cell has at most 8 characters. For
     * example, "1310100" (7) is padded to 8. "01310-100" has 9 characters because of the hyphen,
     * and it throws and stops the whole import, as does a missing CEP.
     */
    private void normalizarEndereco(Pessoa p, Map map) throws ExceptionService, ExceptionImportacaoBI {
        Endereco c = p.getEndereco();
        String cep = (String) tryToConvert(map.get("CEP"), String.class, "Erro ao recuperar o CEP");
        String logradouro = (String) tryToConvert(map.get("LOGRADOURO"), String.class, "Erro ao recuperar o logradouro");
        String bairro = (String) tryToConvert(map.get("BAIRRO"), String.class, "Erro ao recuperar o bairro");
        String numero = (String) tryToConvert(map.get("NUMERO"), String.class, "Erro ao recuperar o numero");
        String complemento = (String) tryToConvert(map.get("COMPLEMENTO"), String.class, "Erro ao recuperar o numero");

        if (cep != null && cep.length() <= 8) {
            c.setCep(ToolString.completaZeros(cep, 8, true));
            c.setLogradouro(logradouro);
            c.setBairro(bairro);
            c.setNumero(numero);
            c.setComplemento(complemento);

            // Logradouro, number, complement and bairro are cut to 60, 10, 60 and 60 characters
            // when their trimmed length exceeds the limit. These limits match the ones
            // validarEndereco checks.
            if (c.getLogradouro() != null) {
                if (c.getLogradouro().trim().length() > 60) {
                    c.setLogradouro(c.getLogradouro().substring(0, 60));
                }
            }
            if (c.getNumero() != null) {
                if (c.getNumero().trim().length() > 10) {
                    c.setNumero(c.getNumero().substring(0, 10));
                }
            }
            if (c.getComplemento() != null) {
                if (c.getComplemento().trim().length() > 60) {
                    c.setComplemento(c.getComplemento().substring(0, 60));
                }
            }
            if (c.getBairro() != null) {
                if (c.getBairro().trim().length() > 60) {
                    c.setBairro(c.getBairro().substring(0, 60));
                }
            }
            // The city is looked up only after the CEP has been padded, so the lookup always
            // receives 8 characters.
            carregarDadosEndereco(p);
        } else {
            throw new ExceptionImportacaoBI("CEP incorreto " + c.getCep() + ". Verifique por espaços.");
        }
    }

    /**
     * Runs only when the EMAIL cell passes validateRequiredEmail. A blank or missing email leaves
     * the existing email list and main email unchanged.
     */
    private void normalizarEmails(Complemento c, Map dados) throws ExceptionService {
        String email = (String) tryToConvert(dados.get("EMAIL"), String.class, "Erro ao recuperar o email");
        if (CoreTextValidation.validateRequiredEmail(email)) {
            EmailPessoa em = null;
            if (c.getEmails().size() > 0) {
                em = c.getEmails().get(0);
            }
            // A newly created EmailPessoa is added to c.getEmails(). An existing first entry gets
            // the updated address.
            if (em == null) {
                em = new EmailPessoa();
                c.getEmails().add(em);
                // A new entry starts with every sending flag set to 0 and takes the complement's
                // active state.
                em.setEnviarDadosCotacao((short) 0);
                em.setEnviarDadosCte((short) 0);
                em.setEnviarDadosNfe((short) 0);
                em.setEnviarDadosRelacionamento((short) 0);
                em.setAtivo(c.getAtivo());
            }

            // The description is cut to 100 characters and the address to 300. The main email
            // receives the uncut text from the row.
            em.setDescricao(email);
            em.setEmail(email);
            if (em.getDescricao() != null) {
                if (em.getDescricao().length() > 100) {
                    em.setDescricao(em.getDescricao().substring(0, 100));
                }
            }
            if (em.getEmail() != null) {
                if (em.getEmail().length() > 300) {
                    em.setEmail(em.getEmail().substring(0, 300));
                }
            }
            c.setEmailPrincipal(email);
        }
    }

    /**
     * The argument is the refined, zero-padded CPF/CNPJ built in getPessoa(Map). It may be null
     * when the cell was empty.
     */
    private Pessoa getPessoa(String cnpj) {
        return CoreDAOFactory.getInstance().getDAOPessoa().pesquisarPessoaCpfCnpj(cnpj);
    }

    /**
     * An existing origin is looked up only for a person that already has a positive id. New people
     * always get a new OrigemCheckList. The location and model links are rebuilt on every import,
     * reusing the existing objects where present.
     */
    private OrigemCheckList getOrigemCheckList(Pessoa p) {
        OrigemCheckList orig = null;
        if (p.getIdentificador() != null && p.getIdentificador() > 0l) {
            orig = ((ServiceOrigemCheckList) ConfApplicationContext.getBean(ServiceOrigemCheckList.class)).get(p);
        }

        if (orig == null) {
            orig = new OrigemCheckList();
            orig.setPessoa(p);
        }

        orig.setAtivo(p.getAtivo());
        orig.setPessoa(p);
        orig.setLocalCheckinout(getLocalCheckInOut(orig));
        orig.setModelosCheckList(getModelosCheckList(orig));
        return orig;
    }

    /**
     * Reuses the origin's location when it has one, and sets its description to the person's name.
     */
    private LocalCheckinout getLocalCheckInOut(OrigemCheckList orig) {
        LocalCheckinout l = orig.getLocalCheckinout();
        if (l == null) {
            l = new LocalCheckinout();
        }

        l.setDescricao(orig.getPessoa().getNome());
        // With 1 the location shares the person's Endereco object. Any other value copies the six
        // address fields into the location's own Endereco. The city copied here was already set by
        // carregarDadosEndereco.
        if (this.usarMesmoEndPessoa == 1) {
            l.setEndereco(orig.getPessoa().getEndereco());
        } else {
            Endereco e = l.getEndereco();
            if (e == null) {
                e = new Endereco();
                l.setEndereco(e);
            }

            e.setBairro(orig.getPessoa().getEndereco().getBairro());
            e.setCep(orig.getPessoa().getEndereco().getCep());
            e.setCidade(orig.getPessoa().getEndereco().getCidade());
            e.setComplemento(orig.getPessoa().getEndereco().getComplemento());
            e.setLogradouro(orig.getPessoa().getEndereco().getLogradouro());
            e.setNumero(orig.getPessoa().getEndereco().getNumero());
        }

        // Every location gets the same limit from the "Distancia Limite CheckIn" parameter, 100 by
        // default.
        l.setDistanciaLimite(distanciaLimite);
        // Geocoding runs only when the parameter is exactly 1, because it makes one external call
        // per row.
        if (this.calcPontosCardeais == 1) {
            setPontosCardeais(l);
        }
        return l;
    }

    /**
     * Reads the Google Maps key from the third-party service configuration. It sends logradouro,
     * number, bairro, city name and UF code through the HTTP proxy, then stores the returned
     * longitude and latitude. Any failure, such as a missing configuration or a null city or UF,
     * is only logged and the location keeps its previous coordinates.
     */
    private void setPontosCardeais(LocalCheckinout p) {
        try {
            Endereco end = p.getEndereco();
            ConfigServicosTerceiros configServicosTerceiros = getBean(ServiceConfigServicosTerceirosImpl.class).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
            String api = getBean(HelperConfigServicosTerceiros.class).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
            GoogleGeographicPosition pos =
                    ToolGoogleLocations.getGeographicPosition(api, new GoogleAddress(end.getLogradouro(),
                            end.getNumero(), end.getBairro(), end.getCidade().getDescricao(), end.getCidade().getUf().getSigla())
                            , CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
            p.setLongitude(pos.getLongLat().getLongitude());
            p.setLatitude(pos.getLongLat().getLatitude());
        } catch (Exception ex) {
            Logger.getLogger(PessoaCheckListImportBI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Splits the parameter on ";" and loads each id, adding a link to the origin's own list for
     * every model not yet linked. For example, "1;3" becomes "1;3;" and gives tokens 1 and 3.
     * StringTokenizer skips empty tokens, so "1;;3" gives the same result. Existing links are
     * never removed.
     */
    private List<OrigemCheckListChList> getModelosCheckList(OrigemCheckList orig) {
        if (modeloCheckList != null) {
            if (modeloCheckList.length() == 0) {
                return orig.getModelosCheckList();
            }

            // The appended ";" is kept in the field, so later rows see the value unchanged.
            if (this.modeloCheckList.endsWith(";") == false) {
                modeloCheckList = modeloCheckList + ";";
            }

            StringTokenizer sk = new StringTokenizer(modeloCheckList, ";");
            List<OrigemCheckListChList> aux = orig.getModelosCheckList();
            while (sk.hasMoreElements()) {
                String str = sk.nextToken();

                // Long.valueOf throws on a token that is not a number, such as " 2" with a space.
                // The exception stops the import and is wrapped by onSave. An id with no model is
                // skipped without notice.
                ModeloCheckList mo = (ModeloCheckList) serviceModCheckList.get(Long.valueOf(str));

                if (mo != null) {
                    // Models are compared with equals against those already linked, so running the
                    // same import twice does not create duplicate links.
                    Optional op = aux.stream().filter(i -> i.getModeloCheckList().equals(mo)).findAny();
                    if (op.isPresent() == false) {
                        OrigemCheckListChList temp = new OrigemCheckListChList();
                        temp.setModeloCheckList(mo);
                        temp.setOrigemCheckList(orig);
                        aux.add(temp);
                    }
                }

            }

            return aux;
        } else {
            return orig.getModelosCheckList();
        }
    }

    /**
     * Only a 14-character value, after trimming, counts as JURIDICA. Null, 11 characters or any
     * other length gives FISICA.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        } else {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        }
    }
}
