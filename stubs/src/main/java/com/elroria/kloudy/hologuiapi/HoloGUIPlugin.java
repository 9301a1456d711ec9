// Stand-in for the HoloGUI API plug-in: the base of a plug-in with GUI pages, read from its pages/ folder.
package com.elroria.kloudy.hologuiapi;

import java.io.File;
import java.lang.module.ModuleDescriptor.Version;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class HoloGUIPlugin extends JavaPlugin
{
	private static final HoloGUIApi api = new HoloGUIApi();
	private String minApiVersion;
	
	public void setMinSupportedApiVersion(String version)
	{
		minApiVersion = version;
	}
	
	public void checkMinApiVersion()
	{
		if(Version.parse(HoloGUIApi.VERSION).compareTo(Version.parse(minApiVersion)) < 0)
		{
			throw new IllegalStateException("needs HoloGUI API " + minApiVersion + " or newer, found " + HoloGUIApi.VERSION);
		}
	}
	
	// Copies the pages/*.yml files of the plug-in's jar or classes folder to its data folder
	public void copyResourceConfigs(boolean replace)
	{
		Path target = new File(getDataFolder(), "pages").toPath();
		try
		{
			Path source = Path.of(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			try(FileSystem jar = Files.isDirectory(source) ? null : FileSystems.newFileSystem(source);
				Stream<Path> pages = Files.list(jar == null ? source.resolve("pages") : jar.getPath("pages")))
			{
				Files.createDirectories(target);
				for(Path page : (Iterable<Path>) pages::iterator)
				{
					Path copy = target.resolve(page.getFileName().toString());
					if(copy.toString().endsWith(".yml") && (replace || !Files.exists(copy)))
					{
						Files.copy(page, copy, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		catch(Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	public void loadGUIPages()
	{
		File[] files = new File(getDataFolder(), "pages").listFiles((folder, name) -> name.endsWith(".yml"));
		for(File file : files == null ? new File[0] : files)
		{
			api.pages.get(this).put(file.getName().replace(".yml", ""), new FileConfiguration(file).getStringList("lines"));
		}
	}
	
	public HoloGUIApi getHoloGUIApi()
	{
		return api;
	}
}
