-- The seed of a new database, loaded by db/create-db.sh once Hibernate has made the tables:
-- one company, one user (login "mentor", password "mentor") in the group "Administradores", and
-- the menu: under its root, a node for each area and, under it, a node for each screen in the
-- build. The identifiers come from Hibernate's sequence, so the program's own rows never collide.

SET TERM ^ ;

EXECUTE BLOCK AS
    DECLARE id_complemento BIGINT;
    DECLARE id_pessoa BIGINT;
    DECLARE id_empresa_dados BIGINT;
    DECLARE id_empresa BIGINT;
    DECLARE id_usuario_basico BIGINT;
    DECLARE id_grupo BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    id_complemento = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO complemento (id_complemento, cnpj, ativo) VALUES (:id_complemento, '11222333000181', 1);
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro, id_complemento)
        VALUES (:id_pessoa, 'Empresa Exemplo Ltda', 'Empresa Exemplo', 1, CURRENT_TIMESTAMP, :id_complemento);
    id_empresa_dados = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa_dados (id_empresa_dados, ativo) VALUES (:id_empresa_dados, 1);
    id_empresa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO empresa (id_emp, id_pessoa, id_empresa_dados, ativo) VALUES (:id_empresa, :id_pessoa, :id_empresa_dados, 1);

    -- The user; the password is stored as the hex of its SHA-256.
    id_pessoa = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO pessoa (id_pessoa, nome, nome_fantasia, ativo, data_cadastro) VALUES (:id_pessoa, 'Mentor', 'Mentor', 1, CURRENT_TIMESTAMP);
    id_usuario_basico = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO usuario_basico (id_usuario_basico, id_pessoa) VALUES (:id_usuario_basico, :id_pessoa);
    INSERT INTO login (id_login, login, senha, id_usuario_basico) VALUES (NEXT VALUE FOR hibernate_sequence, 'mentor',
        'd9d771df57e86d113220244726d7c795611a3583075927d292a4b159b24a5e4d', :id_usuario_basico);
    INSERT INTO usuario (id_usuario, id_usuario_basico, ativo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, 1);

    -- The group, its configuration row, the user's access to the company, and the menu's root.
    id_grupo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO grupo (id_grupo, descricao) VALUES (:id_grupo, 'Administradores');
    -- The group screen lists the module classifications and opens only where one exists.
    INSERT INTO classificacao_modulo (id_classificacao_modulo, descricao) VALUES (NEXT VALUE FOR hibernate_sequence, 'Gerencial');
    INSERT INTO grupo_usuario_configuracoes (id_grupo_usuario_configuracoes, id_grupo) VALUES (NEXT VALUE FOR hibernate_sequence, :id_grupo);
    INSERT INTO usuario_empresa (id_usuario_empresa, id_usuario_basico, id_empresa, id_grupo, ativo)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_usuario_basico, :id_empresa, :id_grupo, 1);
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, 'Mentor', 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, acessar) VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, 1);
END^

-- A screen of the menu, under the node of its area (made the first time).
CREATE PROCEDURE seed_tela (area VARCHAR(100), descricao VARCHAR(100), frame_class VARCHAR(250))
AS
    DECLARE id_grupo BIGINT;
    DECLARE id_raiz BIGINT;
    DECLARE id_area BIGINT;
    DECLARE id_nodo BIGINT;
BEGIN
    SELECT ng.id_grupo, ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN grupo g ON g.id_grupo = ng.id_grupo
        WHERE g.descricao = 'Administradores' AND ng.id_nodo_grupo_pai IS NULL INTO :id_grupo, :id_raiz;
    SELECT ng.id_nodo_grupo FROM nodo_grupo ng INNER JOIN nodo n ON n.id_nodo = ng.id_nodo
        WHERE ng.id_nodo_grupo_pai = :id_raiz AND n.descricao = :area INTO :id_area;
    IF (id_area IS NULL) THEN
    BEGIN
        id_nodo = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo (id_nodo, descricao, bloqueado) VALUES (:id_nodo, :area, 0);
        id_area = NEXT VALUE FOR hibernate_sequence;
        INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar)
            VALUES (:id_area, :id_nodo, :id_grupo, :id_raiz, 1);
    END
    id_nodo = NEXT VALUE FOR hibernate_sequence;
    INSERT INTO nodo (id_nodo, descricao, frame_class, bloqueado) VALUES (:id_nodo, :descricao, :frame_class, 0);
    INSERT INTO nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar, inserir, editar, excluir,
            excluir_multiplos, clonar, pesquisar)
        VALUES (NEXT VALUE FOR hibernate_sequence, :id_nodo, :id_grupo, :id_area, 1, 1, 1, 1, 1, 1, 1);
END^

SET TERM ; ^

-- The screens in the build, one line each: area, description, class.
EXECUTE PROCEDURE seed_tela('Configurações', 'Grupo de Usuários', 'mentor.gui.frame.configuracoes.group.GroupFrame');
EXECUTE PROCEDURE seed_tela('Configurações', 'Configuração de Log de Usuários', 'mentor.gui.frame.configuracoes.configlogusuarios.ConfigLogUsuariosFrame');
EXECUTE PROCEDURE seed_tela('Agronegócio', 'Praga Alvo', 'mentor.gui.frame.agronegocio.pragaalvo.PragaAlvoFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Codigo Receita Obrig Fiscal', 'mentor.gui.frame.cadastros.controladoria.gestaotributos.codigoreceitaobrigfiscal.CodigoReceitaObrigFiscalFrameMigWEB');
EXECUTE PROCEDURE seed_tela('Cadastros', 'Bico Bomba Combustivel', 'mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel.BicoBombaCombustivelFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Baixa Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Lancamento Ctrc Cte', 'mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentoctrccte.BloqueioLancamentoCtrcCteFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Prop', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Nota Fiscal Terc', 'mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Requisicao', 'mentor.gui.frame.contabilidadefinanceira.bloqueiorequisicao.BloqueioRequisicaoFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Titulos', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotitulos.BloqueioTitulosFrame');
EXECUTE PROCEDURE seed_tela('Contabilidade Financeira', 'Bloqueio Transf Conta Valor', 'mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor.BloqueioTransfContaValorFrame');
EXECUTE PROCEDURE seed_tela('Dados Básicos', 'Modelo Email', 'mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame');
EXECUTE PROCEDURE seed_tela('Ferramentas', 'Serial Sistema', 'mentor.gui.frame.ferramentas.ti.chavesistema.SerialSistemaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Bloqueio Movimento Folha', 'mentor.gui.frame.rh.movimentofolha.BloqueioMovimentoFolhaFrame');
EXECUTE PROCEDURE seed_tela('RH', 'Esoc Mon Saude Dados Exame', 'mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonSaudeDadosExameFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'Bloqueio Cte Periodo', 'mentor.gui.frame.transportador.bloqueiocte.BloqueioCtePeriodoFrame');
EXECUTE PROCEDURE seed_tela('Transportador', 'CTe Info', 'mentor.gui.frame.transportador.cte.CTeInfoFrame');

EXECUTE PROCEDURE seed_tela('Patrimônio', 'Depreciacao Pis Cofins', 'mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame');

DROP PROCEDURE seed_tela;
COMMIT;
